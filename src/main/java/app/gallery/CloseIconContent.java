/*
 * Content function that draws the close icon through l4_2.a, tinted white and paired with the
 * resolved back string.
 */
package app.gallery;

import androidx.lifecycle.g1_2;

import app.wrappers.l4_2;

import com.cytavio.kinoriumapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // When this check on the low bits of changed fails, only composer.x() runs and nothing is
        // drawn.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            l4_2.a(c3.c_2.a(R.drawable.ic_close, 0, composer), g1_2.i(R.string.back, composer), null, c3.a_2.a(R.color.white, composer), composer, 8, 4);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
