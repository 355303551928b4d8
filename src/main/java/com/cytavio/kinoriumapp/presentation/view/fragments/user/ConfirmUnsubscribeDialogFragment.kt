/*
 * Shows a bottom sheet that asks the user to confirm an unsubscribe. Its view is a bare LithoView,
 * which is filled after creation with a component that shows the title from the navigation args.
 * The user's answer is sent back as a fragment result.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.facebook.litho.LithoView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytavio.kinoriumapp.R
import app.eventlist.ui.ConfirmUnsubscribeComponent
import app.fragments.UnsubscribeDialogArgs

class ConfirmUnsubscribeDialogFragment : BottomSheetDialogFragment() {
    private val navArgs by navArgs<UnsubscribeDialogArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LithoView(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    /**
     * The cast holds because onCreateView always returns a LithoView. The component is set
     * asynchronously, and its result callback sends the answer back through dispatchResult.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireView() as LithoView).setComponentAsync(
            ConfirmUnsubscribeComponent
                .create((requireView() as LithoView).componentContext)
                .text(navArgs.title)
                .onResult { result ->
                    dispatchResult(result)
                }
                .build()
        )
    }

    // The choice goes to the activity's fragment manager under the listener id from the args, with
    // the keys "result" and "userId"; the receiving side reads the same keys.
    private fun dispatchResult(result: Boolean) {
        requireActivity().supportFragmentManager.setFragmentResult(
            navArgs.listenerId,
            bundleOf("result" to result, "userId" to navArgs.userId)
        )
    }
}
