/*
 * Turns a fragment result bundle into a call to NoteDialogFragment.handleNoteResult. It unpacks a
 * deletion flag and the note text, and passes along the owning sheet, entity type and both
 * callbacks given at construction.
 */
package app.notedialog

import android.os.Bundle
import app.fragments.compose.BottomSheetFragment
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment

class NoteResultListener(
    val owner: BottomSheetFragment,
    val entityType: EntityType,
    val onResult: () -> Unit,
    val onDismiss: (String) -> Unit
): ResultListener {
    override fun onFragmentResult(
        result: Bundle,
        requestKey: String
    ) {
        // getBoolean yields false when tertiaryKey is absent, and getString may yield null;
        // requestKey is ignored.
        NoteDialogFragment.handleNoteResult(
            isDeletionRequest = result.getBoolean(NoteDialogFragment.tertiaryKey),
            text = result.getString(NoteDialogFragment.secondaryKey),
            owner = owner,
            entityType = entityType,
            onResult = onResult,
            onDismiss = onDismiss
        )
    }
}
