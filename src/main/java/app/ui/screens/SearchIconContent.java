/*
 * Draws the search drawable with a null description, tinted with a color derived from a value read
 * from the composer. When composer.D rejects the changed flags, it calls x().
 */
package app.ui.screens;

import app.wrappers.l4_2;

import jn.b0_2;

import yn.p_2;

public final class SearchIconContent implements p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composer.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            i2.c_2 imageStatePainterResource = c3.c_2.a(com.cytavio.kinoriumapp.R.drawable.ic_search, 0, composer);
            // The tint is computed on each drawing pass from the value that composer.s returns for
            // c1.n0_2.a.
            long tint = br.h_2.t((c1.l0_2) composer.s(c1.n0_2.a), composer);
            w1.k_2.a_2 modifierCompanion = w1.k_2.a_2.n;
            // a2.v_2.h receives 0.8f together with the base modifier companion.
            l4_2.a(imageStatePainterResource, null, a2.v_2.h(modifierCompanion, 0.8f), tint, composer, 440, 0);
            return b0_2.a;
        }
        composer.x();
        return b0_2.a;
    }
}
