/*
 * Captures a movie, an action callback, an alignment and two flag words, then draws
 * MovieListItemCards.MovieListItem with the composer given to invoke.
 */
package movielist;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

import i1.Composer;
import i1.c3_2;
import jn.Unit;
import w1.Alignment;
import yn.Function1;
import yn.Function2;

public final class MovieItemComposable implements Function2 {
    public final MovieListItem movie;
    public final Function1 onAction;
    public final Alignment modifier;
    public final int changed;
    public final int defaults;

    public MovieItemComposable(MovieListItem movie, Function1 onAction, Alignment modifier, int changed, int defaults) {
        this.movie = movie;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // yn.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changed | 1 sets the low bit (2 becomes 3) before updateChangedFlags; defaults is
        // forwarded unchanged.
        int updatedFlags = c3_2.updateChangedFlags(this.changed | 1);
        MovieListItemCards.MovieListItem(this.movie, this.onAction, this.modifier, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
