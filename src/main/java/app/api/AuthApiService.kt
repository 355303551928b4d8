package app.api

/**
 * The settings calls of the server (FeedbackApiClient): feedback, push subscription and language.
 */
interface AuthApiService {
    suspend fun login(type: String, token: String?): Any

    suspend fun register(email: String, message: String, country: String, language: String, applicationVersion: String): Any

    suspend fun sendFeedback(type: String, token: String?, settings: List<String>?): Any

    suspend fun refreshToken(country: String, language: String): Any
}
