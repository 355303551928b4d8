/*
 * Holds a movie, a d0_2 repository and a remove callback, and on invoke draws
 * MovieCardKt.MovieCard with them and the received composer.
 */
package movielist;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

import f6.d0_2;
import i1.Composer;
import i1.c3_2;
import jn.Unit;
import yn.Function1;
import yn.Function2;

public final class MovieListComposable implements Function2 {
    public final MovieListItem movie;
    public final d0_2 repository;
    public final Function1 onRemove;

    public MovieListComposable(MovieListItem movie, d0_2 authRepository, Function1 onRemove, int changed) {
        this.movie = movie;
        this.repository = authRepository;
        this.onRemove = onRemove;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // The flags come from updateChangedFlags applied to a fixed constant, so they never depend
        // on values captured in this object.
        MovieCardKt.MovieCard(this.movie, this.repository, this.onRemove, composer, c3_2.updateChangedFlags(3457));
        return Unit.INSTANCE;
    }
}
