/*
 * Click handler that reads the current Movie from the shared MutableState each time it is invoked,
 * so the id and title used for navigation are the ones present at click time, not at construction.
 */
package app.movie.ui;

import com.cytavio.domain.entities.EntityType;
import com.cytavio.kinoriumapp.domain.entities.Movie;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.navigation.NewsFragmentAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds a MovieEntity from the current movie's id and title and passes it, wrapped in
 * NewsFragmentAction, to navController.navigate. Does nothing when navController is null.
 */
public final class MovieEntityAction implements Function0 {
    /**
     * Despite its name, this field holds the NavController, which may be null.
     */
    public final NavController $viewModel;
    public final MutableState $movieState;

    public MovieEntityAction(NavController navController, MutableState movieState) {
        this.$viewModel = navController;
        this.$movieState = movieState;
    }

    @Override
    public final Object invoke() {
        NavController navController = this.$viewModel;
        if (navController != null) {
            State movieState;
            // Both getValue calls read the same state; its value must be a Movie or the cast
            // throws ClassCastException.
            EntityType.MovieEntity entity = new EntityType.MovieEntity(((Movie)(movieState = this.$movieState).getValue()).getId(),
                    ((Movie)movieState.getValue()).getTitle());
            navController.navigate(new NewsFragmentAction(entity));
        }
        return Unit.INSTANCE;
    }
}
