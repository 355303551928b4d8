package app.userdirectory

import app.api.RemoteDataSource
import app.core.UseCase
import com.cytavio.api.cytavio.entities.UserDirectoryEntity

class LoadUserDirectoryInteractor(private val repository: RemoteDataSource) :
    UseCase<UserDirectoryEntity>() {
    override suspend fun doExecute(vararg params: Any?): UserDirectoryEntity {
        val entityId = params[0] as String
        val objectId = params[1] as Int
        // Adds the object to the directory. The repository takes the object first, so the arguments
        // go in the reverse of the params order.
        return repository.addObjectToDirectory(objectId, entityId)
    }
}
