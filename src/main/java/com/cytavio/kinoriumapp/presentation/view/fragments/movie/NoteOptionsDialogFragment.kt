package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import q1.h_2
import app.movie.fragment.NoteOptionsContent
import x2.x1_2

class NoteOptionsDialogFragment : BottomSheetDialogFragment() {

    override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)
        f0(com.cytavio.kinoriumapp.R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This only creates the x1_2 host; its content is set in onViewCreated.
        return x1_2(Q())
    }

    /**
     * The cast throws ClassCastException unless R() yields an x1_2.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (R() as x1_2).setContent(
            h_2(
                -1095912459,
                true,
                NoteOptionsContent(this)
            )
        )
    }
}
