/*
 * Composable content function for a RateDialogFragment that renders the fragment's Content with
 * flags 0, or calls composer.x() when D returns false.
 */
package app.ui.ratedialog;

import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment;

import jn.b0_2;

import yn.p_2;

public final class RateDialogContentLambda implements p_2 {
    public final RateDialogFragment fragment;

    public RateDialogContentLambda(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i1.p_2 composer = (i1.p_2) p1;
        int changed = (Integer) p2;
        // D gets the low bit and whether the two low bits differ from 2; for example, changed 2
        // gives (0, false) and changed 3 gives (1, true).
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            this.fragment.Content(0, composer);
        } else {
            composer.x();
        }
        return b0_2.a;
    }
}
