/*
 * Keeps an episode item, its season and three handlers, and on invoke passes them, in the same
 * order, with the given composer to EpisodeListScreenKt.EpisodeListScreen. The flags come from
 * c3_2.s(1) rather than from any stored value, so every invoke uses the same flag input whatever
 * item or season is held.
 */
package app.episodelist;

import i1.c3_2;

import jn.b0_2;

import app.compose3.EpisodeData;
import app.compose3.SeasonData;

public final class ScreenContent implements yn.p_2 {

    public final EpisodeData item;
    public final SeasonData season;
    public final yn.q_2 onAction;
    public final yn.r_2 onBack;
    public final yn.a_2 onRefresh;

    public ScreenContent(EpisodeData item, SeasonData season, yn.q_2 onAction, yn.r_2 onBack, yn.a_2 onRefresh, int changed) {
        this.item = item;
        this.season = season;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(1);
        EpisodeListScreenKt.EpisodeListScreen(this.item, this.season, this.onAction, this.onBack, this.onRefresh, composer, flags);
        return b0_2.a;
    }
}
