/*
 * Stores a StatusEventActions call so that invoke can repeat it with the composer from its first
 * argument. The constructor takes the ints first and the objects after. invoke passes everything
 * on in yet another order, with the composer placed between style and modifier. Before the call,
 * changed gets bit 0 set and goes through c3_2.s, while defaults passes unchanged.
 */
package app.compose;

import factory.z2_2;

import i1.c3_2;

public final class ScreenContentBridge implements yn.p_2 {
    public final h3.c_2 text;
    public final yn.l_2 onClick;
    public final w1.k_2 modifier;
    public final z2_2 style;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final yn.l_2 onTextLayout;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order matters here. Swapping the four int parameters among themselves, or onClick
     * with onTextLayout, would still compile but would feed the wrong values.
     */
    public ScreenContentBridge(int maxLines, int minLines, int changed, int defaults, h3.c_2 text, z2_2 style, w1.k_2 modifier, yn.l_2 onClick, yn.l_2 onTextLayout, boolean softWrap) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int updated = c3_2.s(this.changed | 1);
        StatusEventComponentKt.StatusEventActions(this.maxLines, this.minLines, updated, this.defaults, this.text, this.style, composer, this.modifier, this.onClick, this.onTextLayout, this.softWrap);
        return jn.b0_2.a;
    }
}
