/*
 * An exception carrying the API's result code and message, whose message defaults to
 * resultMessage.
 */
package com.cytavio.api.cytavio.entities

data class ApiError(
    val resultCode: Int,
    val resultMessage: String,
    override val message: String = resultMessage,
) : Exception(message)
