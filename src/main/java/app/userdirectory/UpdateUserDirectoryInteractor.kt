/*
 * Sends a directory update through the repository and maps the reply to a domain object, falling
 * back to an empty directory.
 */
package app.userdirectory

import app.api.RemoteDataSource
import app.core.UseCase
import com.cytavio.domain.entities.UserDirectory
import entitymapper.mapUserDirectory

class UpdateUserDirectoryInteractor(private val repository: RemoteDataSource) :
    UseCase<UserDirectory>() {
    /**
     * When the repository returns null or the mapping yields null, the result is
     * UserDirectory.empty.
     */
    override suspend fun doExecute(vararg params: Any?): UserDirectory {
        val id = params[0] as String
        // Only id must be non-null; the other four values may be null and are passed on as given.
        val delete = params[1] as Boolean?
        val title = params[2] as String?
        val isPrivate = params[3] as Boolean?
        val autoDelete = params[4] as Boolean?
        return repository.updateDirectory(id, delete, title, isPrivate, autoDelete)
            ?.mapUserDirectory(0, false, null) ?: UserDirectory.Companion.empty
    }
}
