package app.auth2

import app.api.RemoteDataSource
import app.export.ExportParams

class ExternalUserFindFriendsAction(
        private val source: ExportParams,
        private val externalId: String,
        private val login: String,
        private val secret: String,
        private val callbackUrl: String
) {
    /**
     * Runs with scope as receiver, so findFriends resolves against the given
     * RemoteDataSource.
     */
    suspend operator fun invoke(scope: RemoteDataSource) = with(scope) {
        findFriends(source.value, externalId, login, secret, callbackUrl)
    }
}
