/*
 * Sets the captured state to Boolean.TRUE on every call, so repeated calls leave it true.
 */
package app.compose;

import i1.w1_2;

public final class SetTrueAction implements yn.a_2 {
    public final w1_2 state;

    public SetTrueAction(w1_2 state) {
        this.state = state;
    }

    @Override
    public final Object c() {
        this.state.setValue(Boolean.TRUE);
        return jn.b0_2.a;
    }
}
