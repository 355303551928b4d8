/*
 * Registers a user remotely from four String arguments and an optional InputStream, then maps the
 * response to a User.
 */
package auth

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.User
import entitymapper.mapUserProfile
import java.io.InputStream

class RegisterUser (val api: RemoteDataSource) :
    UseCase<User>() {
    override suspend fun doExecute(vararg params: Any?): User {
        // Index 4 may be null or an InputStream; any other type throws ClassCastException.
        return api.registerUser(params[0] as String,
                                                params[1] as String,
                                                params[2] as String,
                                                params[3] as String,
                                                params[4] as InputStream?
        ).mapUserProfile()
    }
}
