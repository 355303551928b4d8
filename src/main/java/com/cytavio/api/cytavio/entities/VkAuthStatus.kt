/*
 * Declares a two-state result type whose only values are Success and Failure.
 */
package com.cytavio.api.cytavio.entities

enum class VkAuthStatus { Success, Failure }
