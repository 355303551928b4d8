/*
 * Use case that asks the remote source to import votes and maps the reply into an ExternalUser.
 */
package app.settings.interactor

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.ExternalUser
import entitymapper.mapExternalUser

class GetImportVotesInteractor(private val repository: RemoteDataSource) :
    UseCase<ExternalUser>() {

    /**
     * params must hold, in order, a String, a nullable String, two Booleans and a List; an array
     * that is too short throws.
     */
    override suspend fun doExecute(vararg params: Any?): ExternalUser {
        return repository.importVotes(
                params[0] as String,
                params[1] as String?,
                params[2] as Boolean,
                params[3] as Boolean,
                params[4] as List<String>
            ).mapExternalUser()
    }
}
