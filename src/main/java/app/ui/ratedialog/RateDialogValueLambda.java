/*
 * Supplies, on each call, the result of dpToPx for 150 together with the fragment's Q() value,
 * returned as a plain Object.
 */
package app.ui.ratedialog;

import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment;

import app.extension.ViewExtensionsKt;

import yn.a_2;

public final class RateDialogValueLambda implements a_2 {
    public final RateDialogFragment fragment;

    public RateDialogValueLambda(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        return ViewExtensionsKt.dpToPx(150, this.fragment.Q());
    }
}
