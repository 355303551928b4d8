/*
 * Each kind casts source to a different type, so a source of the wrong type throws
 * ClassCastException when invoke runs. With kind 0, source must be a RateViewModel, and its rating
 * and event states are combined through IsDeletingRatingFilter before h_2.y gets the view model's
 * scope value and an initial Boolean.FALSE. With kind 1, source must be a WsConnection. Any other
 * kind, for example 2, is treated as a MovieFragment.
 */
package listviewmodel;

import api.WsConnection;

import br.a1_2;

import br.h_2;

import br.o1_2;

import com.cytavio.kinoriumapp.domain.entities.Movie;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment;

import kotlin.jvm.functions.Function0;

// Shared initializer; kind selects the source type and the value produced from it.
public final class ListViewModelTask implements Function0 {
    public final int kind;
    public final Object source;

    public ListViewModelTask(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RateViewModel rateViewModel = (RateViewModel) this.source;
                return h_2.y(new a1_2(rateViewModel.getRatingstate(), rateViewModel.getEventstate(), new RateViewModel.IsDeletingRatingFilter(rateViewModel, null)), androidx.lifecycle.a1_2.a(rateViewModel), o1_2.a_2.a, Boolean.FALSE);
            case 1:
                // The cast gives a long, which is boxed to a Long because invoke returns Object.
                return (long) ((WsConnection) this.source).currentDelay;
            default:
                return ((Movie) ((MovieFragment) this.source).getMovieViewModel().movieState.getValue()).getNote();
        }
    }
}
