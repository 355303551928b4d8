/*
 * Defers one call of an optional one-argument callback: c() passes the stored user to the callback
 * when one was given, then always returns Unit.a.
 */
package app.eventlist.ui;

import app.model.User;
import jn.Unit;
import yn.Function0;
import yn.Function1;

public final class DismissCallbackInvoker implements Function0 {
    public final Function1 $callback;
    public final User $item;

    public DismissCallbackInvoker(Function1 callback, User user) {
        this.$callback = callback;
        this.$item = user;
    }

    @Override
    public final Object c() {
        Function1 callback = this.$callback;
        if (callback != null) {
            callback.m(this.$item);
        }
        return Unit.a;
    }
}
