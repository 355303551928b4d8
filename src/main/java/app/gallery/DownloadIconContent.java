/*
 * Content function that draws the download icon through l4_2.a, tinted white.
 */
package app.gallery;

import app.wrappers.l4_2;

import com.cytavio.kinoriumapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadIconContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            // Unlike the close and share icons, no string is passed in the second slot, and the
            // flag argument is 56 instead of 8.
            l4_2.a(c3.c_2.a(R.drawable.ic_download, 0, composer), null, null, c3.a_2.a(R.color.white, composer), composer, 56, 4);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
