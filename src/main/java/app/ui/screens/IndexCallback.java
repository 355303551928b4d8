/*
 * Wraps a fixed index and a callback; each c() call passes the index to the callback.
 */
package app.ui.screens;

import jn.b0_2;

import yn.a_2;
import yn.l_2;

public final class IndexCallback implements a_2 {
    public final l_2<Integer, b0_2> callback;
    public final int value;

    public IndexCallback(int value, l_2 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object c() {
        // The int is boxed to an Integer on every call before being handed to m.
        Integer numValueOf = this.value;
        this.callback.m(numValueOf);
        return b0_2.a;
    }
}
