/*
 * Draws a text label through yc_2.b. The title comes from a string resource and the color from a
 * color resource. When composer.D rejects the changed flags, it calls x().
 */
package app.ui.screens;

import androidx.lifecycle.g1_2;

import app.wrappers.yc_2;

import jn.b0_2;

import yn.p_2;

public final class TitleTextContent implements p_2 {
    public final int titleRes;
    /**
     * Despite its name, it is resolved as a color resource with c3.a_2.a and used as the text
     * color.
     */
    public final int iconRes;

    public TitleTextContent(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composer.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            String title = g1_2.i(this.titleRes, composer);
            int colorRes = this.iconRes;
            // Only the title and the resolved color carry values; the other positions are passed
            // as 0L, 0, false or null.
            yc_2.b(
                    title, null, c3.a_2.a(colorRes, composer),
                    0L, null, null, 0L,
                    null, null, 0L,
                    0,
                    false, 0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131066
            );
            return b0_2.a;
        }
        composer.x();
        return b0_2.a;
    }
}
