/*
 * Each call of c() passes the captured loading state to PersonContentKt.toggle and returns Unit.
 */
package app.movie.ui;

public final class DisposeLambda implements yn.Function0 {
    public final i1.MutableState loading;

    public DisposeLambda(i1.MutableState loading) {
        this.loading = loading;
    }

    @Override
    public final Object c() {
        app.person.PersonContentKt.toggle(loading);
        return jn.Unit.a;
    }
}
