package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.UserDirectory

class DeleteDirectoryCoroutine(
    private val viewModel: UserDirectoryListViewModel,
    private val directory: UserDirectory
) {
    /**
     * invalidate runs after the request whether it succeeded or failed; the result is returned as
     * is.
     */
    suspend operator fun invoke(): ApiDataResult<*> {
        val result = viewModel.authoriseSession().updateUser(
            arrayOf(directory.id, true, null, null, null)
        )
        viewModel.invalidate()
        return result
    }
}
