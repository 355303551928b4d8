/*
 * Callback that asks the movie fragment to render its content with the composer and c3_2.s(1).
 */
package app.movie.fragment;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment;

import i1.c3_2;

import jn.b0_2;

import yn.p_2;

public final class MovieBindingAction implements p_2 {
    public final MovieFragment this$0;

    /**
     * The changed argument is ignored and not stored; invoke likewise unboxes its int and discards
     * it.
     */
    public MovieBindingAction(MovieFragment movieFragment, int changed) {
        this.this$0 = movieFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        this.this$0.renderContent(c3_2.s(1), composer);
        return b0_2.a;
    }
}
