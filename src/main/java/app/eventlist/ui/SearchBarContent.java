/*
 * Holds a k0.e_2 scope value, a click action and flag bits. invoke passes them to
 * ErrorContentKt.ErrorPlaceholderInScope with the given composer, after setting bit 0 of $changed
 * and passing it through c3_2.s.
 */
package app.eventlist.ui;

import i1.c3_2;

import jn.b0_2;

public final class SearchBarContent implements yn.p_2 {
    public final k0.e_2 scope;
    public final yn.a_2 onClick;
    public final int $changed;

    public SearchBarContent(k0.e_2 scope, yn.a_2 onClick, int changed) {
        this.scope = scope;
        this.onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(this.$changed | 1);
        ErrorContentKt.ErrorPlaceholderInScope(this.scope, this.onClick, composer, flags);
        return b0_2.a;
    }
}
