/*
 * Holds a season, its watched state, a selection handler and a modifier, and invoke hands them
 * with the given composer to SeasonItemKt.SeasonItem.
 */
package app.episodelist;

import com.cytavio.kinoriumapp.domain.entities.Season;

import i1.c3_2;

import jn.b0_2;

public final class SeasonContent implements yn.p_2 {

    public final Season season;
    public final boolean watched;
    public final yn.l_2 onSelect;
    public final w1.k_2 modifier;

    public SeasonContent(Season season, boolean watched, yn.l_2 onSelect, w1.k_2 modifier, int changed) {
        this.season = season;
        this.watched = watched;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        // The flag input is the constant 1, so repeated invokes pass the same flags whichever
        // season or watched value is held.
        int flags = c3_2.s(1);
        SeasonItemKt.SeasonItem(this.season, this.watched, this.onSelect, this.modifier, composer, flags);
        return b0_2.a;
    }
}
