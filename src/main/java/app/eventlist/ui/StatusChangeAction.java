/*
 * Binds one Status to a yn.l_2 handler: c() passes that status to m and returns b0_2.a, whatever
 * the handler returns.
 */
package app.eventlist.ui;

import com.cytavio.domain.entities.Status;

import jn.b0_2;

public final class StatusChangeAction implements yn.a_2 {

    public final yn.l_2 callback;
    public final Status status;

    public StatusChangeAction(yn.l_2 callback, Status status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public final Object c() {
        this.callback.m(this.status);
        return b0_2.a;
    }
}
