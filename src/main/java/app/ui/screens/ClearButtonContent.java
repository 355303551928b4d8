/*
 * Draws a clear icon from e1.a_2.a() labelled with the clear string, tinted with the stored color
 * resource. When composer.D rejects the flags, it calls x().
 */
package app.ui.screens;

import androidx.lifecycle.g1_2;

import app.wrappers.l4_2;

import jn.b0_2;

import yn.p_2;

public final class ClearButtonContent implements p_2 {
    /**
     * A color resource id, resolved through c3.a_2.a on each pass that draws the icon.
     */
    public final int colorRes;

    public ClearButtonContent(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composer.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            int colorRes = this.colorRes;
            l4_2.b(e1.a_2.a(), g1_2.i(com.cytavio.kinoriumapp.R.string.clear, composer), null, c3.a_2.a(colorRes, composer), composer, 0, 4);
        } else {
            composer.x();
        }
        return b0_2.a;
    }
}
