package app.viewmodel

import app.userdirectory.CreateUserDirectoryInteractor
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.CoroutineScope

/**
 * Callable as a suspend block that takes a CoroutineScope (saveDirectory runs it with withContext);
 * the scope is not used.
 */
class CreateDirectorySuspend(
    private val owner: UserDirectoryListViewModel,
    private val directory: UserDirectory,
    private val type: EntityType?
) : suspend (CoroutineScope) -> ApiDataResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiDataResult<*> {
        val vm = owner
        // Any value other than the interactor throws ClassCastException here.
        val uc: CreateUserDirectoryInteractor = vm.refreshScope.value
        val obj = arrayOf<Any?>(
            directory.entityType.requestKey,
            directory.title,
            directory.isPrivate,
            directory.hasAutoDelete,
            type,
        )
        val createSuccess = uc.getResult(*obj)
        // invalidate runs once getResult returns, whatever the result, before that result is
        // returned.
        vm.invalidate()
        return createSuccess
    }
}
