package app.ui.userdirectory

import app.viewmodel.DeleteDirectoryCoroutine
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.withContext

suspend fun removeDirectory(viewModel: UserDirectoryListViewModel, directory: UserDirectory) {
    // The delete runs in the update interactor's coroutine context rather than the caller's.
    withContext(
        viewModel.updateDirectoryInteractor.value.coroutineContext,
        DeleteDirectoryCoroutine(viewModel, directory)
    )
}
