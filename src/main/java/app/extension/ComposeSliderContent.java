/*
 * Replays one TextPopupKt.CopyTextButton call with the stored range, enabled flag, label and
 * colors each time it is invoked with a composer.
 */
package app.extension;

import i1.c3_2;

public final class ComposeSliderContent implements yn.p_2 {
    public final q1.h_2 colors;
    public final boolean enabled;
    public final String label;
    public final w1.k_2 range;

    public ComposeSliderContent(w1.k_2 range, boolean enabled, String label, q1.h_2 colors, int changed) {
        this.range = range;
        this.enabled = enabled;
        this.label = label;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // A fixed 3079 goes through c3_2.s here; the incoming changed value only serves the null
        // check above.
        TextPopupKt.CopyTextButton(this.range, this.enabled, this.label, this.colors, composer, c3_2.s(3079));
        return jn.b0_2.a;
    }
}
