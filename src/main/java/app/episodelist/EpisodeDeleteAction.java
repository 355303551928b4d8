/*
 * Binds one episode to a yn.l_2 handler: c() passes that same episode to the handler's m and
 * returns b0_2.a, so the caller supplies no arguments.
 */
package app.episodelist;

import com.cytavio.kinoriumapp.domain.entities.Episode;

import jn.b0_2;

public final class EpisodeDeleteAction implements yn.a_2 {

    public final yn.l_2 onDelete;
    public final Episode episode;

    public EpisodeDeleteAction(yn.l_2 onDelete, Episode episode) {
        this.onDelete = onDelete;
        this.episode = episode;
    }

    @Override
    public final Object c() {
        this.onDelete.m(this.episode);
        return b0_2.a;
    }
}
