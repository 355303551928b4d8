/*
 * Click handler that navigates with ActionGlobalAwardFragment for a MovieEntity built from the
 * movie in the State. A null NavController makes it a no-op.
 */
package app.movie.ui;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.navigation.ActionGlobalAwardFragment;

import com.cytavio.domain.entities.EntityType;
import com.cytavio.kinoriumapp.domain.entities.Movie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MovieTitleClickAction implements Function0<Unit> {
    public final NavController navController;
    public final State movie;

    public MovieTitleClickAction(NavController fields, State mutableState) {
        this.navController = fields;
        this.movie = mutableState;
    }

    @Override
    public final Unit invoke() {
        NavController fields = this.navController;
        if (fields != null) {
            // The State is read once for the id and once for the title, and both reads happen at
            // click time rather than at construction.
            fields.navigate(new ActionGlobalAwardFragment(new EntityType.MovieEntity(((Movie) this.movie.getValue()).getId(), ((Movie) this.movie.getValue()).getTitle())));
        }
        return Unit.INSTANCE;
    }
}
