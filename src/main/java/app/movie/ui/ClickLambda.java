/*
 * Runs one of two click actions chosen by kind. Kind 0 casts the Parcelable item to Uri and passes
 * it to the Function1 owner. Any other kind converts a MovieListItem to a BaseMovie and wraps it
 * in a MovieFragmentAction for the f6.d0_2 owner.
 */
package app.movie.ui;

import android.net.Uri;
import android.os.Parcelable;

import com.cytavio.kinoriumapp.domain.entities.BaseMovie;
import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

import app.model.MovieUtils;
import app.navigation.MovieFragmentAction;

public final class ClickLambda implements yn.Function0 {
    public final int kind;
    public final Object owner;
    public final Parcelable item;

    /**
     * Arguments arrive as owner, item, kind, which differs from the field order. A null owner is
     * checked only on the non-zero kinds.
     */
    public ClickLambda(Object owner, Parcelable item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                ((yn.Function1) this.owner).m((Uri) this.item);
                return jn.Unit.a;
            default:
                f6.d0_2 navigator = (f6.d0_2) this.owner;
                MovieListItem movieListItem = (MovieListItem) this.item;
                if (navigator != null) {
                    BaseMovie baseMovie = MovieUtils.toBaseMovieFromListItem(movieListItem);
                    navigator.e(new MovieFragmentAction(baseMovie, ""));
                }
                return jn.Unit.a;
        }
    }
}
