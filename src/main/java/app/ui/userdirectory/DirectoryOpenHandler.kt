package app.ui.userdirectory

import androidx.lifecycle.viewModelScope
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.launch

internal class DirectoryOpenHandler(
    private val viewModel: UserDirectoryListViewModel
) : Function1<UserDirectory, Unit> {
    /**
     * Runs removeDirectory for the given item in the view model's scope.
     */
    override fun invoke(item: UserDirectory) {
        viewModel.viewModelScope.launch {
            removeDirectory(viewModel, item)
        }
    }
}
