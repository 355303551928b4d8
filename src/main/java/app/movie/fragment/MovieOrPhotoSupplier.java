/*
 * Supplier whose result depends on kind: 0 builds from the current movie's note, id and title, 1
 * toggles a w1_2, 2 fills a bundle through a registry, and any other value reads photo list
 * arguments. head must have the type that kind expects, or the cast throws.
 */
package app.movie.fragment;

import android.os.Bundle;

import app.person.PersonContentKt;
import app.gallery2.PhotoListTypesFragmentArgs;

import com.cytavio.domain.entities.EntityType;
import com.cytavio.kinoriumapp.domain.entities.Movie;
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.photo.PhotoListTypesFragment;

import i1.w1_2;

import java.util.Arrays;

import jn.b0_2;
import jn.l_2;

import yn.a_2;

public final class MovieOrPhotoSupplier implements a_2 {
    public final Object head;
    public final int kind;

    public MovieOrPhotoSupplier(int kind, Object obj) {
        this.kind = kind;
        this.head = obj;
    }

    @Override
    public final Object c() {
        int kind = this.kind;
        Object obj = this.head;
        switch (kind) {
            case 0:
                // The movie value is read three separate times, once each for the note, the id and
                // the title.
                return ct.b_2.a(((Movie) ((MovieFragment) obj).getMovieViewModel().movie.getValue()).getNote(), new EntityType.Movie(((Movie) ((MovieFragment) obj).getMovieViewModel().movie.getValue()).getId(), ((Movie) ((MovieFragment) obj).getMovieViewModel().movie.getValue()).getTitle()));
            case 1:
                PersonContentKt.toggle((w1_2) obj);
                return b0_2.a;
            case 2:
                z6.d_2 registry = ((t1.q_2) obj).p;
                if (registry != null) {
                    // A new empty bundle is passed to the registry; if it is still empty
                    // afterwards, or the registry is null, the result is null instead of an empty
                    // bundle.
                    Bundle bundle = s4.b_2.a(Arrays.copyOf(new l_2[0], 0));
                    registry.c(bundle);
                    if (!bundle.isEmpty()) {
                        return bundle;
                    }
                }
                return null;
            default:
                return ct.b_2.a(((PhotoListTypesFragmentArgs) ((PhotoListTypesFragment) obj).navArgs.getValue()).entityType, kn.n_2.Q(((PhotoListTypesFragmentArgs) ((PhotoListTypesFragment) obj).navArgs.getValue()).tabs));
        }
    }
}
