/*
 * Forwards seven positional arguments to the remote getExternalUser call and maps the result to a
 * User.
 */
package auth

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.User
import entitymapper.mapUserProfile

class GetExternalUser (val api: RemoteDataSource) :
    UseCase<User>() {
    override suspend fun doExecute(vararg params: Any?): User {
        // Indices 0 and 1 must be Strings, while indices 2 to 6 become null when absent-typed or
        // not Strings.
        return api.getExternalUser(
                params[0] as String,
                params[1] as String,
                params[2] as? String,
                params[3] as? String,
                params[4] as? String,
                params[5] as? String,
                params[6] as? String
            ).mapUserProfile()
    }
}
