package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDataResult<out T>(
    val data: T? = null,
    val resultCode: Int = 0,
    val resultMessage: String = "",
    val key: Boolean = true,
    @Transient
    private val _error: Throwable? = null,
) {

    /**
     * Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    val isSuccess: Boolean get() = !isFailure

    /**
     * Returns `true` if this instance represents failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    val isFailure: Boolean get() = resultCode != 0 || _error != null

    /**
     * Calls [onSuccess] with the data when this is a success carrying data,
     * otherwise calls [onFailure] with [error].
     */
    fun <R> fold(
        onSuccess: (data: T) -> R,
        onFailure: (error: Throwable?) -> R,
    ): R = if (isSuccess && data != null) onSuccess(data) else onFailure(error)

    val errorMessage: String? get() = error?.let(Throwable::apiMessage)

    @Suppress("UNCHECKED_CAST")
    fun <R, T : R> getOrElse(onFailure: (Throwable?) -> R): R = when {
        isSuccess && data != null -> data as R
        else -> onFailure(error)
    }


    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T = when {
        // On success, data is returned even when it is null.
        isSuccess -> Result.success(data)
        else -> Result.failure<T?>(error!!)
    }.getOrThrow() as T

    val error get() = when {
        // A server-side failure with no _error is turned into an ApiError built from the code and
        // message.
        _error == null && isSuccess.not() -> ApiError(resultCode, resultMessage)
        else -> _error
    }

    companion object {
        /**
         * Returns an instance that encapsulates the given [data] as success.
         */
        fun <T> success(data: T): ApiDataResult<T> = ApiDataResult(data)


        /**
         * Returns an instance that encapsulates the given [exception] as failure.
         */
        fun <T> failure(exception: Throwable?): ApiDataResult<T> = if (exception != null) {
            // An ApiError is stored as its code and message, and error rebuilds it from them.
            if (exception is ApiError) ApiDataResult(
                null,
                resultCode = exception.resultCode,
                resultMessage = exception.resultMessage,
            ) else ApiDataResult(_error = exception)
        } else {
            // A null exception leaves resultCode at 0, so the result counts as a success.
            ApiDataResult(resultMessage = "")
        }
    }
}

/**
 * An ApiError gives its server resultMessage. Any other throwable falls back to localizedMessage,
 * which may be null.
 */
val Throwable.apiMessage: String?
    get() = (this as? ApiError)?.resultMessage ?: localizedMessage
