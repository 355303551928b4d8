/*
 * Use case that sends a profile update, optionally with an InputStream, to the remote source and
 * maps the reply to a User.
 */
package app.settings.interactor

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.User
import entitymapper.mapUserProfile
import java.io.InputStream

class PostUserUpdateInteractor(private val repository: RemoteDataSource) :
    UseCase<User>() {

    /**
     * Expects eight positional params: a nullable Boolean, five nullable Strings, a Boolean and a
     * nullable InputStream.
     */
    override suspend fun doExecute(vararg params: Any?): User {
        return repository.updateUser(
                params[0] as Boolean?,
                params[1] as String?,
                params[2] as String?,
                params[3] as String?,
                params[4] as String?,
                params[5] as String?,
                params[6] as Boolean,
                params[7] as InputStream?
            ).mapUserProfile()
    }
}
