/*
 * Calls the receiver's add action with the directory id and then the entity type id, invalidates
 * the receiver, and returns the untyped result.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory

class AddEntityCoroutine(
    val receiver: UserDirectoryListViewModel,
    val directory: UserDirectory,
    val entityType: EntityType
) {
    suspend operator fun invoke(): ApiDataResult<*> {
        val result = receiver.addScope.value
            .execute(arrayOf<Any?>(directory.id, entityType.id)) as ApiDataResult<*>
        // Runs whether the result is a success or a failure, unless execute throws.
        receiver.invalidate()
        return result
    }
}
