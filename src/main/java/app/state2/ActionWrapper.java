package app.state2;

import app.model.Notification;

import jn.b0_2;

import yn.a_2;
import yn.l_2;

/**
 * Each c() call passes the same Notification to func, drops the result and returns b0_2.a.
 */
public final class ActionWrapper implements a_2 {
    public final l_2 func;
    public final Notification state;

    public ActionWrapper(l_2 callback, Notification notification) {
        this.func = callback;
        this.state = notification;
    }

    @Override
    public final Object c() {
        this.func.m(this.state);
        return b0_2.a;
    }
}
