/*
 * When c() runs, starts two coroutines on the captured scope. CloseDelayCoroutine gets the loading
 * state. CloseAnimationCoroutine gets the zoomable state, width, movie id and onDone callback.
 */
package app.movie.ui;

public final class LaunchEffectAction implements yn.Function0 {
    public final yq.CoroutineScope scope;
    public final i1.MutableState loading;
    public final app.zoomable.ZoomableState repository;
    public final float width;
    public final long movieId;
    public final yn.Function1 onDone;

    public LaunchEffectAction(yq.CoroutineScope scope, i1.MutableState loading,
                              app.zoomable.ZoomableState repository, float width, long movieId,
                              yn.Function1 onDone) {
        this.scope = scope;
        this.loading = loading;
        this.repository = repository;
        this.width = width;
        this.movieId = movieId;
        this.onDone = onDone;
    }

    @Override
    public final Object c() {
        ExpandedPosterScreenKt.CloseDelayCoroutine c = new ExpandedPosterScreenKt.CloseDelayCoroutine(loading, null);
        yq.CoroutineScope k = scope;
        // Both go through yq.f_2.c with the same scope and the arguments null, null, 3. The delay
        // coroutine is handed over before the animation one.
        yq.f_2.c(k, null, null, c, 3);
        yq.f_2.c(k, null, null,
                new ExpandedPosterScreenKt.CloseAnimationCoroutine(repository, width, movieId, onDone, null), 3);
        return jn.Unit.a;
    }
}
