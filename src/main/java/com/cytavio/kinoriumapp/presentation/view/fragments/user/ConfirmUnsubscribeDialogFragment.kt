package com.cytavio.kinoriumapp.presentation.view.fragments.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.facebook.litho.LithoView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytavio.kinoriumapp.R
import app.eventlist.ui.ConfirmUnsubscribeComponent
import app.fragments.UnsubscribeDialogArgs

class ConfirmUnsubscribeDialogFragment : BottomSheetDialogFragment() {
    private val navArgs by navArgs<UnsubscribeDialogArgs>()

    /**
     * The view must stay a LithoView: onViewCreated casts requireView() to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LithoView(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        f0(R.style.BottomSheetDialogTheme)
    }

    /**
     * The component is built asynchronously with the title from the args. Its result goes straight
     * to dispatchResult.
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
}
