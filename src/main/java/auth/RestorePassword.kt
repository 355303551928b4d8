/*
 * Calls the remote restorePassword with three required String arguments and maps the response to a
 * User.
 */
package auth

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.User
import entitymapper.mapUserProfile

class RestorePassword (val api: RemoteDataSource) :
    UseCase<User>() {
    override suspend fun doExecute(vararg params: Any?): User {
        // Fewer than three arguments throws an index exception.
        return api.restorePassword(
                params[0] as String,
                params[1] as String,
                params[2] as String).mapUserProfile()
    }
}
