/*
 * Serves as a dialog's text callback: it posts the text as a fragment result under the dialog's
 * request key on the activity's manager, then navigates up.
 */
package app.notedialog

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment

class NoteSaveListener(
    private val fragment: NoteDialogFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Only secondaryKey is put, so a reader of tertiaryKey gets false, meaning no deletion.
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().supportFragmentManager.setFragmentResult(
            NoteDialogFragment.requestKey,
            bundleOf(
                NoteDialogFragment.secondaryKey to text
            )
        )
        fragment.findNavController().navigateUp()
    }
}
