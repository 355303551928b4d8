package app.movie.ui;

import com.cytavio.domain.entities.EntityType;
import com.cytavio.kinoriumapp.domain.entities.Movie;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.navigation.NewsFragmentAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds a MovieEntity2 from the current movie's id and title and passes it, wrapped in
 * NewsFragmentAction, to navController.e. Does nothing when navController is null.
 */
public final class MovieEntityAction implements Function0 {
    public final f6.d0_2 $viewModel;
    public final MutableState $movieState;

    public MovieEntityAction(f6.d0_2 navController, MutableState movieState) {
        this.$viewModel = navController;
        this.$movieState = movieState;
    }

    @Override
    public final Object invoke() {
        f6.d0_2 navController = this.$viewModel;
        if (navController != null) {
            State movieState;
            // movieState must hold a Movie. Its value is read twice, once for the id and once for
            // the title.
            EntityType.MovieEntity2 entity = new EntityType.MovieEntity2(((Movie)(movieState = this.$movieState).getValue()).getId(),
                    ((Movie)movieState.getValue()).getTitle());
            navController.e(new NewsFragmentAction(entity));
        }
        return Unit.INSTANCE;
    }
}
