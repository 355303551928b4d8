/*
 * Replays MovieCardKt.MovieCardContent with a captured movie, modifier, two no-argument actions
 * and a selection callback whenever it is invoked as a Function2 with a composer.
 */
package movielist;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

import i1.Composer;
import i1.c3_2;
import jn.Unit;
import w1.Modifier;
import yn.Function0;
import yn.Function1;
import yn.Function2;

public final class MovieListRowComposable implements Function2 {
    public final MovieListItem movie;
    public final Modifier modifier;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function1 onSelect;
    public final int changed;

    public MovieListRowComposable(MovieListItem movie, Modifier modifier,
            Function0 onFirstAction, Function0 onSecondAction, Function1 onSelect, int changed) {
        this.movie = movie;
        this.modifier = modifier;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // The two Function0 actions keep their order, first then second, when handed to
        // MovieCardContent.
        MovieCardKt.MovieCardContent(this.movie, this.modifier, this.onFirstAction,
                this.onSecondAction,
                this.onSelect, composer, c3_2.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
