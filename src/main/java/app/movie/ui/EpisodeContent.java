/*
 * Deferred render call: invoked with a composer, it passes the stored episode, click callback and
 * modifier to EpisodeItemKt.renderEpisode and returns Unit.
 */
package app.movie.ui;

import com.cytavio.kinoriumapp.domain.entities.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w1.k_2;

public final class EpisodeContent implements Function2 {
    public final Episode episode;
    public final Function1 onClick;
    public final k_2 modifier;

    public EpisodeContent(Episode fields, Function1 function1, k_2 modifier, int i) {
        this.episode = fields;
        this.onClick = function1;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        // The flags value comes from i1.c3_2.s(1), so it is the same on every invocation, whatever
        // int is passed in.
        int updateChangedFlags = i1.c3_2.s(1);
        EpisodeItemKt.renderEpisode(episode, onClick, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
