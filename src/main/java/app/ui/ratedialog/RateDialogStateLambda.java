/*
 * Re-runs the fragment's Content when invoked by a composer, unboxing the incoming Integer without
 * using its value.
 */
package app.ui.ratedialog;

import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment;

import i1.c3_2;

import jn.b0_2;

import yn.p_2;

public final class RateDialogStateLambda implements p_2 {
    public final RateDialogFragment fragment;

    public RateDialogStateLambda(RateDialogFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i1.p_2 composer = (i1.p_2) p1;
        ((Integer) p2).intValue();
        // The content lambda passes 0 here, while this one passes the result of c3_2.s applied to
        // 1.
        int updatedFlags = c3_2.s(1);
        this.fragment.Content(updatedFlags, composer);
        return b0_2.a;
    }
}
