/*
 * Wraps a yn.a_2 so that calling c() runs the wrapped action's c() and then returns b0_2.a.
 */
package app.episodelist;

import jn.b0_2;

public final class ActionForwarder implements yn.a_2 {

    public final yn.a_2 action;

    public ActionForwarder(yn.a_2 action) {
        this.action = action;
    }

    @Override
    public final Object c() {
        this.action.c();
        return b0_2.a;
    }
}
