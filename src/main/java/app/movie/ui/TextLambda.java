/*
 * Holds a movie details section's inputs for later composition. invoke takes a Composer and an
 * Integer, then forwards the eight stored values, in field order, to MovieDetailsSection with the
 * composer and a flags value from c3_2.s(221185).
 */
package app.movie.ui;

import w1.Modifier;

public final class TextLambda implements yn.Function2 {
    public final String title;
    public final String subtitle;
    public final MovieInfo rating;
    public final i1.MutableState loading;
    public final i1.MutableState expanded;
    public final i1.MutableState checked;
    public final yn.Function1 onClick;
    public final Modifier modifier;

    public TextLambda(String title, String subtitle, MovieInfo rating,
                      i1.MutableState loading, i1.MutableState expanded,
                      i1.MutableState checked, yn.Function1 onClick,
                      Modifier modifier, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.rating = rating;
        this.loading = loading;
        this.expanded = expanded;
        this.checked = checked;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The first argument must be an i1.Composer and the second a non-null Integer; otherwise
        // the casts or the getClass call throw before MovieDetailsSection runs.
        i1.Composer c = (i1.Composer) a;
        ((Integer) b).getClass();
        int e = i1.c3_2.s(221185);
        MovieDetailsSectionKt.MovieDetailsSection(title, subtitle, rating, loading, expanded, checked, onClick, modifier, c, e);
        return jn.Unit.a;
    }
}
