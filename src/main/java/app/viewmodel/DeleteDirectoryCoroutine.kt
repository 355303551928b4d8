package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.CoroutineScope

/**
 * Callable as a suspend block that takes a CoroutineScope (removeDirectory runs it with
 * withContext); the scope is not used.
 */
class DeleteDirectoryCoroutine(
    private val viewModel: UserDirectoryListViewModel,
    private val directory: UserDirectory
) : suspend (CoroutineScope) -> ApiDataResult<*> {
    /**
     * invalidate runs after the request whether it succeeded or failed; the result is returned as
     * is.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiDataResult<*> {
        // (id, delete, title, private, auto-delete): only the delete flag is set.
        val result = viewModel.updateDirectoryInteractor.value.getResult(
            *arrayOf<Any?>(directory.id, true, null, null, null)
        )
        viewModel.invalidate()
        return result
    }
}
