/*
 * Saves a list edited in the bottom sheet, then adds the current entity to it. saveDirectory
 * compares the old directory with the edited directory2 to choose between creating, a confirmed
 * update or a plain update. Whatever ApiDataResult comes back goes to finish, which closes the
 * sheet on every path.
 */
package app.ui.userdirectory

import android.content.Context
import app.dialog.AlertDialogResourceCoroutine
import app.dialog.runWithContext
import app.fragments.compose.BottomSheetFragment
import app.viewmodel.CreateDirectorySuspend
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveDirectory(
    directory: UserDirectory?,
    viewModel: UserDirectoryListViewModel,
    directory2: UserDirectory,
    context: Context,
    bottomSheetFragment: BottomSheetFragment
) {
    // A null old directory is replaced by UserDirectory.empty, so the checks below never see null.
    @Suppress("NAME_SHADOWING") val directory = directory ?: UserDirectory.empty
    // An empty id means the list is not stored yet, so it is created in the refresh scope's
    // coroutine context.
    val result: ApiDataResult<*>? = if (directory.id.isEmpty()) {
        withContext(
            viewModel.refreshScope.value.coroutineContext,
            CreateDirectorySuspend(viewModel, directory2, viewModel.entityType)
        )
    } else if (directory.hasAutoDelete.not() && directory2.hasAutoDelete) {
        // Turning on auto-delete for an existing list needs the user's confirmation
        val confirmed: Boolean = withContext(Dispatchers.Main) {
            AlertDialogResourceCoroutine(
                context,
                R.string.personal_lists_picker_label_delete_watched_confirmation,
                R.string.alert_button_ok,
                R.string.alert_button_cancel
            ).show()
        }
        // If the user cancels, the result is null, so finish only closes the sheet.
        if (confirmed) viewModel.updateDirectory(directory2, directory) else null
    } else {
        viewModel.updateDirectory(directory2, directory)
    }
    finish(result, viewModel, bottomSheetFragment, context)
}

// Adds the current entity to the saved list, then closes the sheet
private suspend fun finish(
    apiDataResult: ApiDataResult<*>?,
    viewModel: UserDirectoryListViewModel,
    bottomSheetFragment: BottomSheetFragment,
    context: Context
) {
    val userDirectory = apiDataResult?.data as UserDirectory?
    val entity = viewModel.entityType
    if (entity == null || userDirectory == null) {
        bottomSheetFragment.onSheetHidden()
        return
    }
    val result = viewModel.addEntity(entity, userDirectory)
    // A message is shown only when the code is nonzero and the text is not blank.
    if (result.resultCode != 0 && !result.resultMessage.isBlank()) {
        context.runWithContext(result.resultMessage)
    }
    bottomSheetFragment.onSheetHidden()
}
