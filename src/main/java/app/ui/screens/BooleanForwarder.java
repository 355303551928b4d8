/*
 * Forwards a boolean argument to the wrapped callback and returns Unit; a null or non-Boolean
 * argument throws here instead of reaching the callback.
 */
package app.ui.screens;

import jn.Unit;
import yn.Callback;

public final class BooleanForwarder implements Callback {
    public final Callback callback;

    public BooleanForwarder(Callback callback2) {
        this.callback = callback2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        this.callback.invoke(Boolean.valueOf(((Boolean) obj).booleanValue()));
        return Unit.INSTANCE;
    }
}
