package app.movie.ui;

import com.cytavio.kinoriumapp.domain.entities.Movie;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import ui.list.MovieCarouselKt;

/**
 * Item content for the relations list: renders one MovieCarousel for the relation group at the
 * given index.
 */
public final class RelationsListRunner implements Function3 {
    public final f6.d0_2 $viewModel;
    public final MutableState $movieState;

    public RelationsListRunner(f6.d0_2 navController, MutableState movieState) {
        this.$viewModel = navController;
        this.$movieState = movieState;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int index = (Integer)object;
        Composer composer = (Composer)object2;
        int changed = (Integer)object3;
        // Adds the index flag only when the caller left bits 1 and 2 unset: 4 or 2, depending on
        // composer.i(index).
        if ((changed & 6) == 0) {
            changed |= composer.i(index) ? 4 : 2;
        }
        // False only when bits 1 and 4 are set and bit 0 is clear, that is (changed & 0x13) == 18.
        if (composer.D(changed & 1, (changed & 0x13) != 18)) {
            MutableState movieState = this.$movieState;
            // Movies of the relation group at this index
            List movies = (List)((jn.l_2)((Movie)movieState.getValue()).getRelations().get(index)).o;
            Object remembered = composer.g();
            Object empty = Composer.Companion.getEmpty();
            // The predicate has no keys, so it is created once and then reused.
            if (remembered == empty) {
                remembered = new NoneSelectedPredicate();
                composer.F(remembered);
            }
            Function1 selectedPredicate = (Function1)remembered;
            boolean stateChanged = composer.M(movieState);
            Object rememberedPoster = composer.g();
            // The poster callback is rebuilt when movieState changes. The click listener below is
            // also rebuilt when navController changes.
            if (stateChanged || rememberedPoster == empty) {
                rememberedPoster = new PosterCallback(0, movieState);
                composer.F(rememberedPoster);
            }
            Function1 posterCallback = (Function1)rememberedPoster;
            boolean movieChanged = composer.M(movieState);
            f6.d0_2 navController = this.$viewModel;
            boolean keysChanged = movieChanged | composer.l(navController);
            Object rememberedClick = composer.g();
            if (keysChanged || rememberedClick == empty) {
                rememberedClick = new MovieItemClickListener(navController, movieState);
                composer.F(rememberedClick);
            }
            // The carousel title is an empty string.
            MovieCarouselKt.MovieCarousel("", movies, selectedPredicate, posterCallback, null, null, null, 0L, (Function1)rememberedClick, composer, 390, 240);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
