/*
 * Renders one of two Compose screens, chosen by the constructor's kind and built from the untyped
 * target, which invoke casts to the expected host. The player branch reads the source from the
 * activity's intent extras and closes the activity on back. The list branch reads the dialog
 * fragment's view model, navigation args and user session, works out selection, ownership and
 * entity type, and passes them to DirectoryPane. The directory click callback decides whether to
 * post a note result, open a directory's movie list or call the fragment's onDirectoryChosen, and
 * always pops the dialog first or last.
 */
package app.cytavio.ui

import actions.DirectoryPaneAction
import actions.DirectoryPaneCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ui.userdirectory.DirectoryPane
import callbacks.FragmentCallback
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.presentation.view.fragments.UserDirectoryListDialogFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.video.VideoPlayerActivity
import directions.UserDirectoryListDirections
import directory.DirectorySelection
import kotlinx.coroutines.launch

// kind 0: content of the video player activity; any other kind: content of the user directory list dialog
internal class ScreenLambda(private val kind: Int, private val target: Any?) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as VideoPlayerActivity
                // With no extras the composable returns early and draws nothing, so the player
                // never receives an empty source.
                val extras = activity.intent.extras ?: return
                // Passing activity::finish as the back callback means leaving the player ends the
                // whole activity rather than popping a destination.
                VideoPlayerScreen(VideoPlayerActivityArgs.fromBundle(extras).source, activity::finish)
            }
            else -> {
                val fragment = target as UserDirectoryListDialogFragment
                Column {
                    // The delegated state recomposes this Column on each emission, and collection
                    // pauses while the lifecycle is below STARTED.
                    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
                    val directories = fragment.viewModel.directories
                    val selection = if (fragment.args.directory != null) {
                        DirectorySelection.Selected(fragment.args.directory!!)
                    } else {
                        DirectorySelection.None()
                    }
                    val count = state.count
                    val currentUserId = fragment.userSession.userId
                    // fall back to the signed-in user when the list owner is not set
                    var ownerId = fragment.args.user.toUser().id
                    // Zero counts as an unset owner, for example args id 0 with session id 42
                    // gives ownerId 42. If the session id is also null, ownerId stays 0.
                    if (ownerId == 0) {
                        ownerId = fragment.userSession.userId ?: 0
                    }
                    // A null session user never equals an Int owner, so a signed-out viewer is
                    // never treated as the list's owner.
                    val isOwnList = currentUserId == ownerId
                    val hasEntity = fragment.args.entityType != null
                    // The pane always gets a non-null type; hasEntity tells it whether this
                    // default Movie(0, null) is real.
                    val entityType = fragment.args.entityType ?: EntityType.Movie(0, null)
                    DirectoryPane(
                        directories,
                        selection,
                        count,
                        isOwnList,
                        hasEntity,
                        entityType,
                        { directory: UserDirectory ->
                            if (fragment.args.entityType != null && directory.isNotes) {
                                // Choosing the notes directory with an entity present asks for a
                                // note to be added when it is unselected. When it is already
                                // selected, an empty note text is sent instead.
                                if (!directory.isSelected) {
                                    // The result goes to the activity's fragment manager, so only
                                    // a listener registered there under REQUEST_KEY receives it.
                                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                                        NoteDialogFragment.REQUEST_KEY,
                                        bundleOf(NoteDialogFragment.ADD_NOTE_KEY to true)
                                    )
                                } else {
                                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                                        NoteDialogFragment.REQUEST_KEY,
                                        bundleOf(NoteDialogFragment.NOTE_TEXT_KEY to "")
                                    )
                                }
                                fragment.findNavController().popBackStack()
                            } else {
                                // The context is read before the pop, so the coroutine below uses
                                // a value obtained while the dialog was still shown.
                                val context = fragment.requireContext()
                                fragment.findNavController().popBackStack()
                                if (fragment.args.entityType == null) {
                                    // Without an entity the click opens that directory's movie
                                    // list. Because the dialog was popped first, back from the
                                    // list skips the dialog.
                                    fragment.findNavController().navigate(
                                        UserDirectoryListDirections.toMovieList(MovieListType.DIRECTORY, directory, fragment.args.user)
                                    )
                                } else {
                                    // onDirectoryChosen runs in a coroutine, so it can suspend,
                                    // and it starts after the dialog has already been popped.
                                    fragment.viewModel.viewModelScope.launch {
                                        fragment.onDirectoryChosen(directory, context)
                                    }
                                }
                            }
                        },
                        { item -> fragment.onDirectoryEvent(item) },
                        remember(fragment) { DirectoryPaneAction(fragment) },
                        remember(fragment) { FragmentCallback(2, fragment) },
                        remember(fragment) { DirectoryPaneCallback(0, fragment) }
                    )
                }
            }
        }
    }
}
