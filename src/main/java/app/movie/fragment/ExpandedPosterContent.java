/*
 * Two-argument callback that renders the fragment's Content when composer.D allows it, and
 * otherwise calls composer.x().
 */
package app.movie.fragment;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.ExpandedPosterFragment;

import jn.b0_2;

import yn.p_2;

public final class ExpandedPosterContent implements p_2 {
    public final ExpandedPosterFragment this$0;

    public ExpandedPosterContent(ExpandedPosterFragment expandedPosterFragment) {
        this.this$0 = expandedPosterFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // D gets the low bit and whether the low two bits differ from 2; for example, 3 gives (1,
        // true) and 2 gives (0, false).
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            this.this$0.Content(0, composer);
        } else {
            composer.x();
        }
        return b0_2.a;
    }
}
