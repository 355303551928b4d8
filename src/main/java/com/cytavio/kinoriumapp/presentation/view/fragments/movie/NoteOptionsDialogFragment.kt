/*
 * Shows note options in a bottom sheet with a Compose body: onCreate applies the sheet theme,
 * onCreateView returns an empty ComposeView, and onViewCreated fills it with themed content.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.theme.AppTheme
import app.ui.NoteOptionsDialogContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NoteOptionsDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, or the sheet theme is
        // not applied.
        setStyle(DialogFragment.STYLE_NORMAL, com.cytavio.kinoriumapp.R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This only creates the ComposeView host; its content is set in onViewCreated.
        return ComposeView(requireContext())
    }

    /**
     * The cast throws ClassCastException unless requireView() yields a ComposeView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireView() as ComposeView).setContent {
            AppTheme {
                // Receives this dialog fragment as its only argument, inside the app theme.
                NoteOptionsDialogContent(this)
            }
        }
    }
}
