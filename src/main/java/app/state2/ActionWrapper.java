package app.state2;

import app.model.Notification;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each invoke() call passes the same Notification to func, drops the result and returns Unit.
 */
public final class ActionWrapper implements Function0<Unit> {
    public final Function1<Notification, Unit> func;
    public final Notification state;

    public ActionWrapper(Function1<Notification, Unit> callback, Notification notification) {
        this.func = callback;
        this.state = notification;
    }

    @Override
    public final Unit invoke() {
        this.func.invoke(this.state);
        return Unit.INSTANCE;
    }
}
