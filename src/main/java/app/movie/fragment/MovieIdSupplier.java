/*
 * Supplier that reads the current Movie from the fragment's view model on each call and passes its
 * id to ct.b_2.a.
 */
package app.movie.fragment;

import com.cytavio.kinoriumapp.domain.entities.Movie;
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment;

import yn.a_2;

public final class MovieIdSupplier implements a_2 {
    public final MovieFragment this$0;

    public MovieIdSupplier(MovieFragment movieFragment) {
        this.this$0 = movieFragment;
    }

    @Override
    public final Object c() {
        return ct.b_2.a(((Movie) this.this$0.getMovieViewModel().movie.getValue()).getId());
    }
}
