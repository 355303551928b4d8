package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.NoteOptionsDialogFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment

/**
 * The options of the user's note: edit and delete. Each hands its request to the note's page through
 * NoteDialogFragment's result keys (what the page's showNoteDialog listens for) and closes the sheet:
 * edit asks to reopen the note dialog with the current note, delete sends an empty text.
 */
@Composable
fun NoteOptionsDialogContent(fragment: NoteOptionsDialogFragment) {
    val onEdit = remember(fragment) { { fragment.sendNoteResult(bundleOf(NoteDialogFragment.tertiaryKey to true)) } }
    val onDelete = remember(fragment) { { fragment.sendNoteResult(bundleOf(NoteDialogFragment.secondaryKey to "")) } }
    Column {
        Text(
            text = stringResource(R.string.edit_note),
            modifier = Modifier
                .clickable(onClick = onEdit)
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
        )
        Text(
            text = stringResource(R.string.alert_button_delete),
            modifier = Modifier
                .clickable(onClick = onDelete)
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            color = colorResource(R.color.redStatusColor)
        )
    }
}

private fun NoteOptionsDialogFragment.sendNoteResult(result: android.os.Bundle) {
    requireActivity().supportFragmentManager.setFragmentResult(NoteDialogFragment.requestKey, result)
    findNavController().navigateUp()
}
