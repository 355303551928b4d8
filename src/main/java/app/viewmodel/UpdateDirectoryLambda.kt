package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.CoroutineScope

/**
 * Callable as a suspend block that takes a CoroutineScope; the scope is not used.
 */
internal class UpdateDirectoryLambda(
    private val viewModel: UserDirectoryListViewModel,
    private val oldDirectory: UserDirectory,
    private val newDirectory: UserDirectory
) : suspend (CoroutineScope) -> ApiDataResult<*> {

    /**
     * invalidate() runs once getResult returns, whatever its result, and that result is still returned
     * to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): ApiDataResult<*> {
        // Only the values that differ from newDirectory are sent, the others are null
        return viewModel.updateDirectoryInteractor.value.getResult(
            oldDirectory.id,
            false,
            if (newDirectory.title != oldDirectory.title) oldDirectory.title else null,
            if (newDirectory.isPrivate != oldDirectory.isPrivate) oldDirectory.isPrivate else null,
            if (newDirectory.hasAutoDelete != oldDirectory.hasAutoDelete) oldDirectory.hasAutoDelete else null
        ).also { viewModel.invalidate() }
    }
}
