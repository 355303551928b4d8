/*
 * Click handler that opens a movie list of type CONNECTIONS for the movie held in the State. When
 * the NavController is null, nothing happens and Unit is returned.
 */
package app.movie.ui;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.model.MovieUtilsKt;
import app.navigation.MovieListFragmentAction;

import com.cytavio.domain.entities.MovieListType;
import com.cytavio.kinoriumapp.domain.entities.Movie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectionsClickAction implements Function0<Unit> {
    public final NavController navController;
    public final State movie;

    public ConnectionsClickAction(NavController fields, State mutableState) {
        this.navController = fields;
        this.movie = mutableState;
    }

    @Override
    public final Unit invoke() {
        NavController fields = this.navController;
        if (fields != null) {
            // The movie is read from the State at click time, so the latest value is converted
            // with toBaseMovie; the four other list arguments are passed as null.
            fields.navigate(new MovieListFragmentAction(MovieListType.CONNECTIONS, null, null, null, null, MovieUtilsKt.toBaseMovie((Movie) this.movie.getValue())));
        }
        return Unit.INSTANCE;
    }
}
