/*
 * Stores the fifteen arguments of MovieListItemCards.drawMovieCard and replays that call when
 * invoked as a Function2 with a composer. Both flag words are passed through updateChangedFlags
 * before forwarding, and changedFlags also gets its low bit forced on first.
 */
package movielist;

import android.net.Uri;

import app.model.EventLog;
import i1.Composer;
import i1.c3_2;
import jn.Unit;
import v3.i_2;
import w1.Alignment;
import yn.Function0;
import yn.Function2;

public final class MovieCoverComposable implements Function2 {
    public final String title;
    public final Uri coverUri;
    public final String subtitle;
    /**
     * coverPainter and coverPlaceholder are typed EventLog and are forwarded to drawMovieCard
     * without being read here.
     */
    public final EventLog coverPainter;
    public final EventLog coverPlaceholder;
    public final boolean isLoading;
    public final Alignment modifier;
    public final boolean showRating;
    public final boolean showYear;
    public final boolean showGenres;
    public final i_2 padding;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public MovieCoverComposable(String title, Uri coverUri, String subtitle, EventLog coverPainter,
            EventLog coverPlaceholder, boolean isLoading, Alignment modifier, boolean showRating,
            boolean showYear, boolean showGenres, i_2 padding, boolean enabled,
            Function0 onClick, int changedFlags, int defaultFlags) {
        this.title = title;
        this.coverUri = coverUri;
        this.subtitle = subtitle;
        this.coverPainter = coverPainter;
        this.coverPlaceholder = coverPlaceholder;
        this.isLoading = isLoading;
        this.modifier = modifier;
        this.showRating = showRating;
        this.showYear = showYear;
        this.showGenres = showGenres;
        this.padding = padding;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        MovieCoverComposable composable = this;
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        int i = composable.changedFlags;
        // Bit 0 is set before the update; for example, changedFlags 4 becomes 5.
        int updateChangedFlags = c3_2.updateChangedFlags(i | 1);
        // Unlike the other card wrappers here, the default flags also go through
        // updateChangedFlags instead of being passed as captured.
        int updatedDefaultFlags = c3_2.updateChangedFlags(composable.defaultFlags);
        MovieListItemCards.drawMovieCard(composable.title, composable.coverUri, composable.subtitle,
                composable.coverPainter, composable.coverPlaceholder, composable.isLoading,
                composable.modifier, composable.showRating, composable.showYear,
                composable.showGenres, composable.padding, composable.enabled, composable.onClick,
                composer, updateChangedFlags, updatedDefaultFlags);
        return Unit.INSTANCE;
    }

}
