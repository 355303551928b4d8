/*
 * Binds one season to a yn.l_2 handler: c() passes that season to the handler's m and returns
 * b0_2.a.
 */
package app.episodelist;

import com.cytavio.kinoriumapp.domain.entities.Season;

import jn.b0_2;

public final class SeasonDeleteAction implements yn.a_2 {

    public final yn.l_2 onDelete;
    public final Season season;

    public SeasonDeleteAction(yn.l_2 onDelete, Season season) {
        this.onDelete = onDelete;
        this.season = season;
    }

    @Override
    public final Object c() {
        this.onDelete.m(this.season);
        return b0_2.a;
    }
}
