/*
 * Creates a user directory through the repository from positional params and returns it mapped to
 * a domain object, never null.
 */
package app.userdirectory

import app.api.RemoteDataSource
import app.core.UseCase
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import entitymapper.mapUserDirectory

class CreateUserDirectoryInteractor(private val repository: RemoteDataSource) :
    UseCase<UserDirectory>() {
    /**
     * Params must be in the order type, title, isPrivate, autoDelete, then an optional EntityType;
     * a wrong order fails the casts.
     */
    override suspend fun doExecute(vararg params: Any?): UserDirectory {
        val type: String = params[0] as String
        val title: String = params[1] as String
        val isPrivate: Boolean = params[2] as Boolean
        val autoDelete: Boolean = params[3] as Boolean
        // A null mapping result is replaced by UserDirectory.empty.
        return repository.createDirectory(type, title, isPrivate, autoDelete)
            .mapUserDirectory(0, false, params[4] as EntityType?) ?: UserDirectory.Companion.empty
    }
}
