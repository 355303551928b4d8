/*
 * Draws the title of the list holder's owner in white through yc_2.b, reading the title afresh on
 * each call.
 */
package app.gallery;

import app.photos.ListHolder;

import app.wrappers.yc_2;

import com.cytavio.kinoriumapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoTypeTitle implements Function2 {
    public final ListHolder state;

    public PhotoTypeTitle(ListHolder listHolder) {
        this.state = listHolder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            String title = this.state.owner.getTitle();
            // A null title from owner.getTitle() becomes an empty string before it reaches yc_2.b.
            // Every other argument is fixed.
            yc_2.b(title == null ? "" : title, null, c3.a_2.a(R.color.white, composer), 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120826);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
