package com.cytavio.api.cytavio.adapters

/**
 * Takes no arguments, so every instance carries the same message.
 */
class InvalidMixtype : Exception("Invalid mixtype")
