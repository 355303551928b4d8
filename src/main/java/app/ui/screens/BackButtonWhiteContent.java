/*
 * Draws the back icon labelled with the back string, tinted with the color resolved from the white
 * resource. When composer.D rejects the changed flags, it calls x() and emits nothing.
 */
package app.ui.screens;

import androidx.lifecycle.g1_2;

import app.wrappers.l4_2;

import jn.b0_2;

import yn.p_2;

public final class BackButtonWhiteContent implements p_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composer.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            // Unlike BackButtonContent, the color argument is a resolved resource color instead of
            // 0L.
            l4_2.b(d1.a_2.a(), g1_2.i(com.cytavio.kinoriumapp.R.string.back, composer), null,
                    c3.a_2.a(com.cytavio.kinoriumapp.R.color.white, composer), composer, 0, 4);
            return b0_2.a;
        }
        composer.x();
        return b0_2.a;
    }
}
