/*
 * Use case that sends one setting to the remote source and maps the reply to a User; params are a
 * String, then a Boolean.
 */
package app.settings.interactor

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.User
import entitymapper.mapUserProfile

class SetUserSettingsInteractor(private val repository: RemoteDataSource) :
    UseCase<User>() {

    override suspend fun doExecute(vararg params: Any?): User {
        return repository.setUserSettings(
                params[0] as String,
                params[1] as Boolean
            ).mapUserProfile()
    }
}
