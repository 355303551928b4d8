package com.cytavio.kinoriumapp.presentation.view.fragments.note

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import app.notedialog.NoteSaveListener
import app.presentation.edit.EditNoteComponent

/**
 * The note editor of the note dialog. Closing leaves the dialog without a result; saving posts the
 * text through NoteSaveListener. Both callbacks are keyed on the fragment alone.
 */
@Composable
fun NoteDialogContent(text: String, fragment: NoteDialogFragment) {
    val onClose = remember(fragment) { { fragment.findNavController().navigateUp(); Unit } }
    val onSave = remember(fragment) { NoteSaveListener(fragment) }
    EditNoteComponent(text, onClose, onSave)
}
