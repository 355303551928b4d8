/*
 * Draws a white position label from the x_item_from_y string, filled with the pager's current
 * index plus one and the counter's total, and drawn through yc_2.b.
 */
package app.gallery;

import androidx.lifecycle.g1_2;

import app.wrappers.yc_2;

import com.cytavio.kinoriumapp.R;

import app.compose2.j3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m0.y0_2;

public final class SelectedPhotosLabel implements Function2 {
    public final p6.c_2 counter;
    public final y0_2 selection;

    public SelectedPhotosLabel(y0_2 pagerState, p6.c_2 counter) {
        this.selection = pagerState;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            // l() is zero-based, so a pager at 0 with 12 items gives the arguments 1 and 12.
            Integer currentNumber = this.selection.l() + 1;
            p6.c_2 counter = this.counter;
            String text = g1_2.j(R.string.x_item_from_y, new Object[]{currentNumber, counter.b()}, composer);
            // The string is resolved first and then dropped when the count is zero or negative,
            // which leaves an empty label.
            if (counter.b() <= 0) {
                text = null;
            }
            String str = text == null ? "" : text;
            long white = c3.a_2.a(R.color.white, composer);
            yc_2.b(str, j3_2.d(w1.k_2.a_2.n, 1.0F), white, 0L, null, null, 0L, null, new s3.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130552);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
