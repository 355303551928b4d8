package com.cytavio.kinoriumapp.presentation.view.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import app.fragments.compose.BottomSheetFragment
import app.ui.userdirectory.DirectoryPane
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The user's lists as a bottom sheet (userDirectoryListDialogFragment, opened by
 * ActionGlobalUserDirectoryListDialogFragment). With an entity a tap puts it in a list or takes it
 * out, without one a tap opens the list; the owner also creates, edits and deletes lists here.
 */
class UserDirectoryListDialogFragment : BottomSheetFragment() {

    val args by navArgs<UserDirectoryListDialogFragmentArgs>()

    val userSession: UserManager by inject()

    /**
     * An owner id of 0 stands for the signed-in user.
     */
    val ownerId: Int
        get() = args.user.toUser().id.takeIf { it != 0 } ?: (userSession.userId ?: 0)

    val viewModel: UserDirectoryListViewModel by viewModel { parametersOf(ownerId, args.entityType) }

    @Composable
    override fun renderContent() {
        Column {
            DirectoryPane(
                this@UserDirectoryListDialogFragment,
                viewModel,
                args.directory,
                args.user,
                // Only the owner's own lists can be created, edited and deleted here.
                userSession.userId == ownerId,
                // The sheet does not hold the entity's note: the note dialog opens empty, and a
                // note cleared from the notes list goes to the note result listener of the screen
                // below (NoteDialogFragment.showNoteDialog).
                { "" },
                { text ->
                    requireActivity().supportFragmentManager.setFragmentResult(
                        NoteDialogFragment.requestKey,
                        bundleOf(NoteDialogFragment.secondaryKey to text)
                    )
                }
            )
        }
    }
}
