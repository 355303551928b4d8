package app.movie.ui;

import app.model.MovieUtils;
import app.movies.navigation.MovieListDirections;

import com.cytavio.domain.entities.MovieListType;
import com.cytavio.kinoriumapp.domain.entities.Movie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectionsClickAction implements Function0 {
    public final f6.d0_2 navController;
    public final i1.w1_2 movie;

    public ConnectionsClickAction(f6.d0_2 fields, i1.w1_2 mutableState) {
        this.navController = fields;
        this.movie = mutableState;
    }

    /**
     * Does nothing when navController is null. Otherwise the movie is converted from the state
     * value at click time, and that value must be a Movie.
     */
    @Override
    public final Object invoke() {
        f6.d0_2 fields = this.navController;
        if (fields != null) {
            fields.e(MovieListDirections.toMovieList(MovieListType.CONNECTIONS, null, null, MovieUtils.toBaseMovie((Movie) this.movie.getValue()), 94));
        }
        return Unit.INSTANCE;
    }
}
