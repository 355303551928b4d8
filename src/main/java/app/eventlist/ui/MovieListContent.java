/*
 * Keeps a MovieListType, three yn.a_2 actions and a modifier, and invoke calls
 * ErrorContentKt.MovieListError with them in that order, plus the composer and flags from
 * c3_2.s(1).
 */
package app.eventlist.ui;

import com.cytavio.domain.entities.MovieListType;

import i1.c3_2;

import jn.b0_2;

public final class MovieListContent implements yn.p_2 {

    public final MovieListType type;
    /**
     * onEmpty, onLoad and onRefresh share one type, so only their position tells MovieListError
     * which is which.
     */
    public final yn.a_2 onEmpty;
    public final yn.a_2 onLoad;
    public final yn.a_2 onRefresh;
    public final w1.k_2 modifier;

    public MovieListContent(MovieListType type, yn.a_2 onEmpty, yn.a_2 onLoad, yn.a_2 onRefresh, w1.k_2 modifier, int changed) {
        this.type = type;
        this.onEmpty = onEmpty;
        this.onLoad = onLoad;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(1);
        ErrorContentKt.MovieListError(this.type, this.onEmpty, this.onLoad, this.onRefresh, this.modifier, composer, flags);
        return b0_2.a;
    }
}
