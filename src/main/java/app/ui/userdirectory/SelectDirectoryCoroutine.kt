package app.ui.userdirectory

import android.content.Context
import app.dialog.runWithContext
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.domain.entities.UserDirectory

suspend fun selectDirectory(
    directory: UserDirectory,
    viewModel: UserDirectoryListViewModel,
    context: Context
) {
    // Removing from a list reports no error message
    if (directory.isSelected) {
        viewModel.removeEntity(viewModel.entityType, directory)
        return
    }
    val result = viewModel.addEntity(viewModel.entityType, directory)

    // A nonzero result code counts as failure, but it is shown only when the message is not blank.
    if (result.resultCode != 0 && !result.resultMessage.isBlank()) {
        context.runWithContext(result.resultMessage)
    }
}
