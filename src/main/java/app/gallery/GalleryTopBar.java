/*
 * Draws the gallery's top bar through c1.d0_2.c. One slot holds a PhotoTypeTitle built from the
 * list holder, and another holds a NavigationBackHandler for the callbacks; each is wrapped by
 * q1.i_2.b with its own fixed key.
 */
package app.gallery;

import app.photos.ListHolder;

import com.cytavio.kinoriumapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalleryTopBar implements Function2 {
    public final f6.d0_2 callbacks;
    public final ListHolder state;

    public GalleryTopBar(ListHolder listHolder, f6.d0_2 navigator) {
        this.state = listHolder;
        this.callbacks = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            // The background is g() of the value the composer returns for c1.n0_2.a, and the
            // content colour is the white90 resource.
            long background = ((c1.l0_2) composer.s(c1.n0_2.a)).g();
            long contentColor = c3.a_2.a(R.color.white90, composer);
            c1.d0_2.c(q1.i_2.b(2066656306, new PhotoTypeTitle(this.state), composer), null, q1.i_2.b(-1247560208, new NavigationBackHandler(this.callbacks), composer), null, background, contentColor, 0.0F, composer, 390, 74);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
