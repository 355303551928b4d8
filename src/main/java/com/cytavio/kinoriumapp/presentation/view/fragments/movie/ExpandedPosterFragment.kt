/*
 * Shows a movie poster in a full-screen Compose dialog, opened through navigation with the
 * picture, a thumbnail bitmap and a frame rectangle as arguments. Content passes these to
 * ExpandedPosterScreen, along with the toolbar visibility of the fragment beneath it. The screen
 * hands back a close handler that is stored in onDismiss. A back press runs that handler before
 * popping the back stack.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntRect
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytavio.kinoriumapp.R
import dialogs.BaseDialogFragment
import app.movie.fragment.ExpandedPosterFragmentArgs
import app.movie.ui.ExpandedPosterScreen

class ExpandedPosterFragment : BaseDialogFragment() {

    val argsDelegate = navArgs<ExpandedPosterFragmentArgs>()
    val args get() = argsDelegate.value

    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ExpandedPosterDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { this@ExpandedPosterFragment.Content() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Runs the screen's close handler, if one was set, before leaving.
            onDismiss?.invoke()
            findNavController().popBackStack()
        }
    }

    @Composable
    fun Content() {
        // The fragment right below this dialog in the back stack is the movie screen.
        val movieFragment = parentFragmentManager.fragments[parentFragmentManager.fragments.size - 2]
        // This is null when that fragment is not a MovieFragment.
        val toolbarVisible = (movieFragment as? MovieFragment)?.toolbarVisible

        val picture = args.picture
        val startBitmap: Bitmap? = args.bitmap
        // Copies the argument's edges into a Compose IntRect.
        val frame = IntRect(args.frame.left, args.frame.top, args.frame.right, args.frame.bottom)

        ExpandedPosterScreen(
            onShare = { findNavController().popBackStack() },
            picture = picture,
            thumbnailBitmap = startBitmap,
            bounds = frame,
            contentVisible = toolbarVisible,
            setCloseHandler = { onDismiss = it },
            onClose = { findNavController().popBackStack() }
        )
    }
}
