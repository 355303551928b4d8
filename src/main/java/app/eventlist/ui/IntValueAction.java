/*
 * Binds an int to a yn.l_2 handler: c() boxes it to an Integer, passes it to m and returns b0_2.a.
 */
package app.eventlist.ui;

import jn.b0_2;

public final class IntValueAction implements yn.a_2 {

    public final yn.l_2 callback;
    public final int value;

    public IntValueAction(int value, yn.l_2 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object c() {
        Integer value = this.value;
        this.callback.m(value);
        return b0_2.a;
    }
}
