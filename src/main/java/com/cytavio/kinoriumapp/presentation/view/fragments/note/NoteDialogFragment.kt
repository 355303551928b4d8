/*
 * Shows a full-screen Compose note dialog and wires its result back to the caller. A note-specific
 * view model is read once to seed the content. A BottomSheetFragment calls showNoteDialog to
 * register a listener on the activity's fragment manager under requestKey. When a result arrives,
 * handleNoteResult either navigates again via NoteDialogAction after a short delay or stores the
 * returned text through setNote. The three keys are random per process, so sender and listener
 * must both read them from this companion.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.note

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BottomSheetFragment
import com.cytavio.domain.entities.EntityType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.NoteDialogAction
import app.notedialog.NoteDialogFragmentArgs
import app.notedialog.NoteViewModelFactory
import org.koin.core.parameter.parametersOf
import app.viewmodel.NoteViewModel
import java.util.UUID

class NoteDialogFragment : DialogFragment() {
    private val args: NoteDialogFragmentArgs by navArgs()
    /**
     * Scoped to the current back stack entry's store, not to this fragment. The key appends every argument
     * value, so equal arguments share one instance and different arguments get separate ones.
     */
    private val viewModel: NoteViewModel by lazy {
        // The lambda is called both by the factory and for the key, so both see the same argument
        // values.
        val parameters = { parametersOf(args.text, args.entity) }
        // Throws if the nav controller has no current back stack entry when viewModel is first
        // read.
        val provider = ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            NoteViewModelFactory(parameters)
        )
        // One instance per set of parameter values
        provider.get(
            "${NoteViewModel::class.java.name}:${parameters().values.joinToString("-") { it.toString() }}",
            NoteViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the view exists, so the dialog window is stretched to fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog gets its content, since Android rejects window features
        // requested later.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The window resizes when the keyboard shows, and the keyboard stays hidden when the
        // dialog opens.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Read once, so later changes to textState do not change the text passed to the
            // content.
            val text = viewModel.textState.value
            setContent {
                NoteDialogContent(text, this@NoteDialogFragment)
            }
        }

    companion object {
        val requestKey = UUID.randomUUID().toString()
        val secondaryKey = UUID.randomUUID().toString()
        val tertiaryKey = UUID.randomUUID().toString()

        fun BottomSheetFragment.showNoteDialog(
            category: EntityType,
            getNote: () -> String,
            setNote: (String) -> Unit,
        ) {
            // The listener is bound to the view lifecycle and removed when the view is destroyed;
            // registering again for requestKey replaces the earlier listener.
            requireActivity().supportFragmentManager.setFragmentResultListener(
                requestKey,
                this.viewLifecycleOwner
            ) { _, result ->
                handleNoteResult(
                    result = result.getBoolean(tertiaryKey),
                    noteContent = result.getString(secondaryKey),
                    fragment = this,
                    entity = category,
                    getNote = getNote,
                    setNote = setNote
                )
            }
        }

        @Suppress("LongParameterList")
        fun handleNoteResult(
            result: Boolean,
            noteContent: String?,
            fragment: Fragment,
            entity: EntityType,
            getNote: () -> String,
            setNote: (String) -> Unit,
        ) {
            // A missing tertiaryKey reads as false; if it is false and the note is null, nothing
            // happens.
            if (result) {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Waits 300 ms before navigating; if the view lifecycle ends first, the
                    // coroutine is cancelled and nothing navigates.
                    delay(300)
                    fragment
                        .findNavController()
                        .navigate(NoteDialogAction(entity, getNote()))
                }
            } else if (noteContent != null) {
                setNote(noteContent)
            }
        }
    }
}
