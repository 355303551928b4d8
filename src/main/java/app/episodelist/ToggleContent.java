/*
 * Captures enabled and checked states, an optional count, a click action and a modifier, and
 * invoke calls EpisodeCheckboxKt.EpisodeCheckboxRow with them and the given composer.
 */
package app.episodelist;

import i1.c3_2;

import jn.b0_2;

public final class ToggleContent implements yn.p_2 {

    public final boolean enabled;
    /**
     * count is a boxed Integer, so it may be null; it is passed on as held, without unboxing here.
     */
    public final Integer count;
    public final boolean checked;
    public final yn.a_2 onClick;
    public final w1.k_2 modifier;
    public final int $changed;

    public ToggleContent(boolean enabled, Integer count, boolean checked, yn.a_2 onClick, w1.k_2 modifier, int changed) {
        this.enabled = enabled;
        this.count = count;
        this.checked = checked;
        this.onClick = onClick;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is ORed into the stored $changed before c3_2.s, so a stored 6 becomes 7.
        int flags = c3_2.s(this.$changed | 1);
        EpisodeCheckboxKt.EpisodeCheckboxRow(this.enabled, this.count, this.checked, this.onClick, this.modifier, composer, flags);
        return b0_2.a;
    }
}
