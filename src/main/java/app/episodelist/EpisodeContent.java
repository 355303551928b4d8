/*
 * Keeps an episode and a yn.l_2 handler so that invoke can later call EpisodeItemKt.EpisodeItem
 * with them, the composer it is given and flags from c3_2.s(1).
 */
package app.episodelist;

import com.cytavio.kinoriumapp.domain.entities.Episode;

import i1.c3_2;

import jn.b0_2;

public final class EpisodeContent implements yn.p_2 {

    public final Episode episode;
    public final yn.l_2 onSelect;

    public EpisodeContent(Episode episode, yn.l_2 onSelect, int changed) {
        this.episode = episode;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A composerArg that is not an i1.p_2 fails here with ClassCastException.
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(1);
        EpisodeItemKt.EpisodeItem(this.episode, this.onSelect, composer, flags);
        return b0_2.a;
    }
}
