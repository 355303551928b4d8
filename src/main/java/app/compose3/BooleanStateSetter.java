/*
 * Casts the argument to Boolean, stores it with state.setValue, and returns b0_2.a.
 */
package app.compose3;

import i1.w1_2;

import jn.b0_2;

public final class BooleanStateSetter implements yn.l_2 {
    public final w1_2 state;

    public BooleanStateSetter(w1_2 state) {
        this.state = state;
    }

    @Override
    public final Object m(Object value) {
        Boolean checked = (Boolean) value;
        // A null argument fails here, before anything is stored.
        checked.booleanValue();
        this.state.setValue(checked);
        return b0_2.a;
    }
}
