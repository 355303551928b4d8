/*
 * Action that starts TrailerOnRotationLauncher for the fragment through yq.f_2.c, on the object
 * that androidx.lifecycle.z_2.c derives from the fragment's n().
 */
package app.movie.fragment;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment.TrailerOnRotationLauncher;

import jn.b0_2;

import yn.a_2;

public final class MovieLoadAction implements a_2 {
    public final MovieFragment fragment;

    public MovieLoadAction(MovieFragment movieFragment) {
        this.fragment = movieFragment;
    }

    @Override
    public final Object c() {
        MovieFragment movieFragment = this.fragment;
        // The fragment itself is passed into the launcher, with null as the launcher's second
        // argument.
        yq.f_2.c(androidx.lifecycle.z_2.c(movieFragment.n()), null, null, new TrailerOnRotationLauncher(movieFragment, null), 3);
        return b0_2.a;
    }
}
