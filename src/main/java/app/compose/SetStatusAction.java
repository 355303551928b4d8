/*
 * Writes the EventLog passed to it into the captured state. null is stored as is, since the cast
 * accepts null.
 */
package app.compose;

import app.model.EventLog;

import i1.w1_2;

public final class SetStatusAction implements yn.l_2 {
    public final w1_2 state;

    public SetStatusAction(w1_2 state) {
        this.state = state;
    }

    @Override
    public final Object m(Object obj) {
        this.state.setValue((EventLog) obj);
        return jn.b0_2.a;
    }
}
