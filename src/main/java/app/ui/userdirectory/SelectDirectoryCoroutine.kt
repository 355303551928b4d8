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
    // Only called with an entity to add (DirectoryTapHandler); a null entityType throws.
    val entityType = viewModel.entityType!!
    if (directory.isSelected) {
        viewModel.removeEntity(entityType, directory)
        return
    }
    val result = viewModel.addEntity(entityType, directory)

    // A nonzero result code counts as failure, but it is shown only when the message is not blank.
    if (result.resultCode != 0 && !result.resultMessage.isBlank()) {
        context.runWithContext(result.resultMessage)
    }
}
