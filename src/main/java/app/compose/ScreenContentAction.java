/*
 * Stores the arguments of a StatusEventLabel call: the text, navigator, modifier, style, soft-wrap
 * flag and two line limits. invoke repeats that call with the composer taken from its first
 * argument and c3_2.s(1) as flags. The second invoke argument is not read.
 */
package app.compose;

import factory.z2_2;

import i1.c3_2;

public final class ScreenContentAction implements yn.p_2 {
    public final h3.c_2 text;
    public final w1.k_2 modifier;
    public final f6.d0_2 navigator;
    public final z2_2 style;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;

    public ScreenContentAction(h3.c_2 text, f6.d0_2 navigator, w1.k_2 modifier, z2_2 style, boolean softWrap, int maxLines, int minLines, int changed) {
        this.text = text;
        this.navigator = navigator;
        this.modifier = modifier;
        this.style = style;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        StatusEventComponentKt.StatusEventLabel(this.text, this.navigator, this.modifier, this.style, this.softWrap, this.maxLines, this.minLines, composer, c3_2.s(1));
        return jn.b0_2.a;
    }
}
