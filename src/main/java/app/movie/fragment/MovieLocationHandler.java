/*
 * Callback that forwards each received Location, together with the fragment's Q() value, to the
 * movie view model's onLocationReceived.
 */
package app.movie.fragment;

import android.location.Location;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment;

import jn.b0_2;

import yn.l_2;

public final class MovieLocationHandler implements l_2 {
    public final MovieFragment this$0;

    public MovieLocationHandler(MovieFragment movieFragment) {
        this.this$0 = movieFragment;
    }

    @Override
    public final Object m(Object obj) {
        // An argument that is not a Location fails the cast with a ClassCastException.
        this.this$0.getMovieViewModel().onLocationReceived(this.this$0.Q(), (Location) obj);
        return b0_2.a;
    }
}
