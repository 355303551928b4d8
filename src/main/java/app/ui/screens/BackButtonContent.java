/*
 * Draws a back icon from d1.a_2.a() labelled with the back string, with a 0L color argument. When
 * composer.D rejects the changed flags, it calls x() instead of drawing.
 */
package app.ui.screens;

import androidx.lifecycle.g1_2;

import app.wrappers.l4_2;

import jn.b0_2;

import yn.p_2;

public final class BackButtonContent implements p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composer.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            l4_2.b(d1.a_2.a(), g1_2.i(com.cytavio.kinoriumapp.R.string.back, composer), null, 0L, composer, 0, 12);
            return b0_2.a;
        }
        composer.x();
        return b0_2.a;
    }
}
