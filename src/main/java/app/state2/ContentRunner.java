/*
 * Callback that renders the notifications list from the stored state, callback and action, using
 * the composer and c3_2.s(1).
 */
package app.state2;

import app.notifications.NotificationsState;

import i1.c3_2;

import jn.b0_2;

import yn.a_2;
import yn.l_2;
import yn.p_2;

public final class ContentRunner implements p_2 {
    public final a_2 arg;
    public final l_2 func;
    public final NotificationsState state;

    /**
     * changed is dropped; only the first three arguments are kept.
     */
    public ContentRunner(NotificationsState notificationsState, l_2 callback, a_2 action, int changed) {
        this.state = notificationsState;
        this.func = callback;
        this.arg = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        NotificationsScreen.renderList(this.state, this.func, this.arg, composer, c3_2.s(1));
        return b0_2.a;
    }
}
