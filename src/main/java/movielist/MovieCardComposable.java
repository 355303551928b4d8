/*
 * Stores every argument of MovieListItemCards.MovieListItemClickable so the call can be replayed
 * through the Function2 interface. invoke casts its first argument to Composer and forwards the
 * stored values together with recomputed change flags. The field named modifier holds an
 * Alignment, and defaults is passed through exactly as captured.
 */
package movielist;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

import i1.Composer;
import i1.c3_2;
import jn.Unit;
import v3.i_2;
import w1.Alignment;
import yn.Function1;
import yn.Function2;

public final class MovieCardComposable implements Function2 {
    public final MovieListItem movie;
    public final i_2 padding;
    public final Function1 onClick;
    public final boolean isFavorite;
    public final Alignment modifier;
    public final boolean enabled;
    public final boolean selected;
    public final boolean expanded;
    /**
     * changed is the caller's flag word; bit 0 is forced on before it is forwarded.
     */
    public final int changed;
    public final int defaults;

    public MovieCardComposable(MovieListItem movie, i_2 padding, Function1 onClick, boolean isFavorite, Alignment modifier, boolean enabled, boolean selected, boolean expanded, int changed, int defaults) {
        this.movie = movie;
        this.padding = padding;
        this.onClick = onClick;
        this.isFavorite = isFavorite;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.expanded = expanded;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        MovieCardComposable movieCardComposable = this;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // ORing with 1 sets the low bit before updateChangedFlags; for example, changed 6 becomes
        // 7 and changed 7 stays 7.
        int updatedFlags = c3_2.updateChangedFlags(movieCardComposable.changed | 1);

        MovieListItemCards.MovieListItemClickable(
                movieCardComposable.movie, movieCardComposable.padding, movieCardComposable.onClick,
                movieCardComposable.isFavorite, movieCardComposable.modifier,
                movieCardComposable.enabled, movieCardComposable.selected, movieCardComposable.expanded,
                composer, updatedFlags, movieCardComposable.defaults);
        return Unit.INSTANCE;

    }
}
