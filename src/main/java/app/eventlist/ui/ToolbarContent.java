/*
 * Holds a click action, a modifier and two flag words, and invoke calls
 * ErrorContentKt.ErrorPlaceholder with them. $changed gets bit 0 set and goes through c3_2.s,
 * while $changed1, the constructor's defaults, is passed last and unchanged.
 */
package app.eventlist.ui;

import i1.c3_2;

import jn.b0_2;

public final class ToolbarContent implements yn.p_2 {

    public final yn.a_2 onClick;
    public final w1.k_2 modifier;
    public final int $changed;
    public final int $changed1;

    public ToolbarContent(yn.a_2 onClick, w1.k_2 modifier, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.$changed = changed;
        this.$changed1 = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(this.$changed | 1);
        ErrorContentKt.ErrorPlaceholder(this.onClick, this.modifier, composer, flags, this.$changed1);
        return b0_2.a;
    }
}
