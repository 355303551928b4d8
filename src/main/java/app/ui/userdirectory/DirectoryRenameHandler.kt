/*
 * Saves a directory edit: each result the sheet reports goes to saveDirectory in a coroutine,
 * together with the directory fixed at construction, the context and the host.
 */
package app.ui.userdirectory

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.fragments.compose.BottomSheetFragment
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.launch

internal class DirectoryRenameHandler(
    private val viewModel: UserDirectoryListViewModel,
    private val directory: UserDirectory?,
    private val context: Context,
    private val host: BottomSheetFragment
) : Function1<UserDirectory, Unit> {
    /**
     * The directory fixed at construction and the passed result both go to saveDirectory.
     */
    override fun invoke(result: UserDirectory) {
        // viewModelScope keeps the save independent of composition; it is cancelled only when the
        // view model is cleared.
        viewModel.viewModelScope.launch {
            saveDirectory(directory, viewModel, result, context, host)
        }
    }
}
