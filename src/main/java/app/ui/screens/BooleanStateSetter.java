package app.ui.screens;

import i1.w1_2;

import jn.b0_2;

import yn.l_2;

public final class BooleanStateSetter implements l_2 {
    public final w1_2 state;

    public BooleanStateSetter(w1_2 mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Object m(Object obj) {
        Boolean bool = (Boolean) obj;
        // Unboxing throws on null, so the state never receives a null value.
        bool.booleanValue();
        this.state.setValue(bool);
        return b0_2.a;
    }
}
