package app.movie.ui;

import app.navigation.ActionGlobalAwardFragment;

import com.cytavio.domain.entities.EntityType;
import com.cytavio.kinoriumapp.domain.entities.Movie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MovieTitleClickAction implements Function0 {
    public final f6.d0_2 navController;
    public final i1.w1_2 movie;

    public MovieTitleClickAction(f6.d0_2 fields, i1.w1_2 mutableState) {
        this.navController = fields;
        this.movie = mutableState;
    }

    /**
     * Does nothing when navController is null. Otherwise id and title are read from the current
     * state value at click time, and that value must be a Movie.
     */
    @Override
    public final Object invoke() {
        f6.d0_2 fields = this.navController;
        if (fields != null) {
            fields.e(new ActionGlobalAwardFragment(new EntityType.MovieEntity2(((Movie) this.movie.getValue()).getId(), ((Movie) this.movie.getValue()).getTitle())));
        }
        return Unit.INSTANCE;
    }
}
