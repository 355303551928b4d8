package app.userdirectory

import app.api.RemoteDataSource
import app.core.UseCase

class LoadUserDirectoryInteractor(private val repository: RemoteDataSource) :
    UseCase<UserDirectoryListEntity?>() {
    override suspend fun doExecute(vararg params: Any?): UserDirectoryListEntity? {
        val entityId = params[0] as String
        val page = params[1] as Int
        // The repository takes the page first, so the arguments go in the reverse of the params
        // order.
        return repository.getUserDirectory(page, entityId)
    }
}
