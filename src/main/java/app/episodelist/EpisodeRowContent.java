/*
 * Stores the arguments of one EpisodeCheckboxKt.EpisodeCheckbox call, including its $changed bits,
 * and makes that call again when invoke is given a composer.
 */
package app.episodelist;

import com.cytavio.kinoriumapp.domain.entities.Episode;

import i1.c3_2;

import jn.b0_2;

public final class EpisodeRowContent implements yn.p_2 {

    public final Episode episode;
    public final yn.l_2 onChange;
    public final w1.k_2 modifier;
    public final int $changed;

    public EpisodeRowContent(Episode episode, yn.l_2 onChange, w1.k_2 modifier, int changed) {
        this.episode = episode;
        this.onChange = onChange;
        this.modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is ORed into the stored $changed before c3_2.s, so a stored 4 is passed as s(5);
        // all other bits carry over unchanged.
        int flags = c3_2.s(this.$changed | 1);
        EpisodeCheckboxKt.EpisodeCheckbox(this.episode, this.onChange, this.modifier, composer, flags);
        return b0_2.a;
    }
}
