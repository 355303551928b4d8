/*
 * Maps a list index to the MovieListItem at that position in state.movies, between an N call and
 * its matching E.
 */
package app.person;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

public final class MovieItemProvider implements yn.Function3 {
    public final AwardsRowState state;

    public MovieItemProvider(AwardsRowState awardsRowState) {
        this.state = awardsRowState;
    }

    @Override
    public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
        int index = (Integer) indexArg;
        i1.Composer $composer = (i1.Composer) composerArg;
        ((Integer) changedArg).intValue();
        $composer.N(1548217391);
        // An index outside 0 to size-1 makes List.get throw before E runs.
        MovieListItem item = this.state.movies.get(index);
        $composer.E();
        return item;
    }
}
