/*
 * Replays one TextPopupKt.TextPopupMenu call with the nine stored arguments and the composer each
 * time it is invoked, so all values are fixed at construction.
 */
package app.extension;

import i1.c3_2;
import i1.w1_2;

public final class SliderContent implements yn.p_2 {
    public final w1.k_2 range;
    public final boolean enabled;
    public final w1.d_2 startThumb;
    public final w1.d_2 endThumb;
    public final w1_2 state;
    public final float startPadding;
    public final float endPadding;
    public final yn.a_2 callback;
    public final q1.h_2 colors;
    public final int flags;

    public SliderContent(w1.k_2 range, boolean enabled, w1.d_2 startThumb, w1.d_2 endThumb, w1_2 state, float startPadding, float endPadding, yn.a_2 callback, q1.h_2 colors, int flags) {
        this.range = range;
        this.enabled = enabled;
        this.startThumb = startThumb;
        this.endThumb = endThumb;
        this.state = state;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.callback = callback;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // flags | 1 forces bit 0 on and keeps the rest before c3_2.s receives it, so flags 6
        // becomes 7 and 7 stays 7. The changed argument passed in is only null-checked.
        TextPopupKt.TextPopupMenu(this.range, this.enabled, this.startThumb, this.endThumb, this.state, this.startPadding, this.endPadding, this.callback, this.colors, composer, c3_2.s(this.flags | 1));
        return jn.b0_2.a;
    }
}
