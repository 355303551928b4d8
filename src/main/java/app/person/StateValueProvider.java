/*
 * On each invoke, reads the state's current value and returns f1_2.l applied to it, so later state
 * changes are seen.
 */
package app.person;

import functions.Function0;
import runtime.MutableState;

public final class StateValueProvider implements Function0 {

    public final MutableState state;

    public StateValueProvider(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.f1_2.l(this.state.getValue());
    }
}
