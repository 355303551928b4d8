/*
 * Sends two required String arguments to the remote submitRegisterUser call and maps the response
 * to a User.
 */
package auth

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.User
import entitymapper.mapUserProfile

class SubmitRegisterUser (val api: RemoteDataSource) :
    UseCase<User>() {
    override suspend fun doExecute(vararg params: Any?): User {
        return api.submitRegisterUser(params[0] as String,
            params[1] as String
        ).mapUserProfile()
    }
}
