/*
 * Item content for a list of movie relations. invoke receives an index, a Composer and change
 * flags, looks up the relation group at that index in the current Movie, and shows that group's
 * movies in a MovieCarousel. Three callbacks are cached in the Composer's remembered values: a
 * selection predicate created once, a PosterCallback rebuilt when movieState changes, and a
 * MovieItemClickListener rebuilt when movieState or the NavController instance changes. The
 * rememberedValue calls must keep their order, because each one reads the next remembered slot.
 */
package app.movie.ui;

import com.cytavio.kinoriumapp.domain.entities.Movie;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.carousel.MovieCarouselKt;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class RelationsListRunner implements Function3 {
    public final NavController $viewModel;
    public final State $movieState;

    public RelationsListRunner(NavController navController, State movieState) {
        this.$viewModel = navController;
        this.$movieState = movieState;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The index must address an existing entry of getRelations().
        int index = (Integer)object;
        Composer composer = (Composer)object2;
        int changed = (Integer)object3;
        // Adds the index flag only when the caller left bits 1 and 2 unset: 4 or 2, depending on
        // composer.changed(index).
        if ((changed & 6) == 0) {
            changed |= composer.changed(index) ? 4 : 2;
        }
        // The first argument is false only when bits 1 and 4 are set and bit 0 is clear, e.g.
        // changed 18 gives 18 & 0x13 = 18; in that case the body may be skipped through
        // skipToGroupEnd.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            State movieState = this.$movieState;
            // Movies of the relation group at this index
            List movies = (List)((Pair)((Movie)movieState.getValue()).getRelations().get(index)).getSecond();
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = NoneSelectedPredicateKt.getNoneSelectedPredicate();
                composer.updateRememberedValue(remembered);
            }
            Function1 selectedPredicate = (Function1)remembered;
            boolean stateChanged = composer.changed(movieState);
            Object rememberedPoster = composer.rememberedValue();
            if (stateChanged || rememberedPoster == empty) {
                rememberedPoster = new PosterCallback(0, movieState);
                composer.updateRememberedValue(rememberedPoster);
            }
            Function1 posterCallback = (Function1)rememberedPoster;
            boolean movieChanged = composer.changed(movieState);
            NavController navController = this.$viewModel;
            // The non-short-circuit | makes both change checks run on every pass, which keeps the
            // Composer's slots in step.
            boolean keysChanged = movieChanged | composer.changedInstance(navController);
            Object rememberedClick = composer.rememberedValue();
            if (keysChanged || rememberedClick == empty) {
                rememberedClick = new MovieItemClickListener(navController, movieState);
                composer.updateRememberedValue(rememberedClick);
            }
            MovieCarouselKt.MovieCarousel("", movies, selectedPredicate, posterCallback, (Function1)rememberedClick, composer, 390);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
