package com.cytavio.api.cytavio.entities

/**
 * An ApiError gives its server resultMessage. Any other throwable falls back to localizedMessage,
 * which may be null.
 */
val Throwable.apiMessage: String?
    get() = (this as? ApiError)?.resultMessage ?: localizedMessage
