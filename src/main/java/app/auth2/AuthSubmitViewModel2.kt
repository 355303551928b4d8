package app.auth2

import app.analytics.AnalyticsEvent
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.core.RepoResultUseCase
import app.export.ExportParams
import app.login.events.FacebookLoginResult
import app.model.User
import com.facebook.a_2
import com.cytavio.api.cytavio.entities.UserEntity

class AuthSubmitViewModel2 {

    /**
     * Both lateinit fields must be set before any call, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserManager
    lateinit var userCache: RepoResultUseCase<RemoteDataSource, UserEntity, User>

    /**
     * The disconnect call completes before the refresh. The refresh then reloads the user only if
     * someone is logged in.
     */
    suspend fun disconnect(params: ExportParams) {
        userCache.getResult { remoteDataSource ->
            remoteDataSource.disconnectUser(params.token)
        }
        userRepository.refreshIfLoggedIn()
    }

    /**
     * Both Facebook entry points pass the token's r and v fields, with the two middle arguments
     * null.
     */
    suspend fun facebookLogin(
        event: AnalyticsEvent,
        token: a_2
    ) {
        authorizeAndLogin(
            event,
            ExportParams.FACEBOOK,
            token.r,
            null,
            null,
            token.v
        )
    }

    suspend fun facebookLoginOnSuccess(
        event: AnalyticsEvent,
        result: FacebookLoginResult
    ) {
        authorizeAndLogin(
            event,
            ExportParams.FACEBOOK,
            result.accessToken.r,
            null,
            null,
            result.accessToken.v
        )
    }
}
