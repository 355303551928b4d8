package app.userdirectory

import app.api.RemoteDataSource
import app.core.UseCase
import com.cytavio.api.cytavio.entities.UserDirectoryEntity

class LoadUserDirectoryPageInteractor(private val repository: RemoteDataSource) :
    UseCase<UserDirectoryEntity>() {
    override suspend fun doExecute(vararg params: Any?): UserDirectoryEntity {
        val id = params[0] as String
        val objectId = params[1] as Int
        // Removes the object from the directory. The object goes first here, the reverse of the
        // params order.
        return repository.removeObjectFromDirectory(objectId, id)
    }
}
