/*
 * Decides what tapping a directory in the bottom sheet does. With an entity type set, a notes
 * directory opens the note flow and nothing else happens. Otherwise the sheet is hidden, and the
 * tap either navigates to the directory's movie list when no entity type is set, or selects the
 * directory for the entity through selectDirectory.
 */
package app.ui.userdirectory

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.fragments.compose.BottomSheetFragment
import androidx.navigation.fragment.findNavController
import app.navigation.MovieListFragmentAction
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment
import kotlinx.coroutines.launch

internal class DirectoryTapHandler(
    private val viewModel: UserDirectoryListViewModel,
    private val host: BottomSheetFragment,
    private val onNoteSaved: () -> String,
    private val onNoteResult: (String) -> Unit,
    private val user: UserConvertible,
    private val context: Context
) : Function1<UserDirectory, Unit> {
    override fun invoke(userDirectory: UserDirectory) {
        val currentEntityType = viewModel.entityType
        if (currentEntityType != null && userDirectory.isNotes) {
            // A selected notes directory passes false with an empty string; an unselected one
            // passes true with null.
            if (userDirectory.isSelected) {
                NoteDialogFragment.handleNoteResult(
                    false,
                    "",
                    host,
                    currentEntityType,
                    onNoteSaved,
                    onNoteResult
                )
            } else {
                NoteDialogFragment.handleNoteResult(
                    true,
                    null,
                    host,
                    currentEntityType,
                    onNoteSaved,
                    onNoteResult
                )
            }
            // The note path hides the sheet itself and returns, so it never navigates or calls
            // selectDirectory.
            host.onSheetHidden.invoke()
            return
        }
        host.onSheetHidden.invoke()
        // A notes directory reaches this point only when entityType is null, so a tap on it
        // navigates like a tap on any other directory.
        if (viewModel.entityType == null) {
            host.findNavController().navigate(
                MovieListFragmentAction(
                    MovieListType.DIRECTORY,
                    null,
                    null,
                    userDirectory,
                    user.toUser().toBaseUser(),
                    null
                )
            )
        } else {
            viewModel.viewModelScope.launch {
                selectDirectory(userDirectory, viewModel, context)
            }
        }
    }
}
