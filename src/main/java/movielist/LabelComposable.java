/*
 * Draws a short text label in the given colour with a fixed size of v3.s_2.b(10), weight e0_2.A
 * and padding from s2_2.f. Whether it draws depends on composer.D, which receives bits of the
 * Integer argument; otherwise composer.x() is called instead.
 */
package movielist;

import app.wrappers.yc_2;

import app.compose2.j3_2;

import app.compose2.s2_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import l3.e0_2;

public final class LabelComposable implements Function2 {
    public final String text;
    public final long color;

    public LabelComposable(String text, long color) {
        this.text = text;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int i = (Integer) obj2;
        // Worked values: i = 2 gives D(0, false); i = 3 gives D(1, true); i = 0 gives D(0, true).
        if (composer.D(i & 1, (i & 3) != 2)) {
            long fontSize = v3.s_2.b(10);
            e0_2 fontWeight = e0_2.A;
            w1.k_2 modifier = s2_2.f(j3_2.v(1), 4, 2);
            yc_2.b(this.text, modifier, this.color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
