/*
 * No-argument callback that reports a null result through the fragment's sendResult each time it
 * is invoked, then returns b0_2.a.
 */
package app.ui.ratedialog;

import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment;

import jn.b0_2;

import yn.a_2;

public final class RateDialogDismissLambda implements a_2 {
    public final RateDialogFragment fragment;

    public RateDialogDismissLambda(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        this.fragment.sendResult(null);
        return b0_2.a;
    }
}
