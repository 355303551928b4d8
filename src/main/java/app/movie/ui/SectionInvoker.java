/*
 * Holds a movie header's inputs for later composition. invoke takes a Composer and an Integer,
 * then forwards the nine stored values, in field order, to MovieHeader with the composer and a
 * flags value from c3_2.s(49).
 */
package app.movie.ui;

public final class SectionInvoker implements yn.Function2 {
    public final MovieHeaderItem state;
    public final i1.MutableState loading;
    public final boolean enabled;
    public final float width;
    public final f6.d0_2 data;
    public final yn.Function1 onClick;
    public final yn.Function0 onLongClick;
    public final yn.Function0 onDismiss;
    public final yn.Function2 content;

    public SectionInvoker(MovieHeaderItem state, i1.MutableState loading, boolean enabled, float width,
                          f6.d0_2 data, yn.Function1 onClick,
                          yn.Function0 onLongClick, yn.Function0 onDismiss,
                          yn.Function2 content, int flags) {
        this.state = state;
        this.loading = loading;
        this.enabled = enabled;
        this.width = width;
        this.data = data;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument is cast to Integer and getClass is called on it, so a non-Integer
        // throws ClassCastException and a null throws NullPointerException before MovieHeader
        // runs.
        i1.Composer c = (i1.Composer) a;
        ((Integer) b).getClass();
        int e = i1.c3_2.s(49);
        MovieHeaderKt.MovieHeader(state, loading, enabled, width, data, onClick, onLongClick, onDismiss, content, c, e);
        return jn.Unit.a;
    }
}
