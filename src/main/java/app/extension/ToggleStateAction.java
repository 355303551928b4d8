package app.extension;

import i1.w1_2;

public final class ToggleStateAction implements yn.a_2 {
    public final w1_2 state;

    public ToggleStateAction(w1_2 state) {
        this.state = state;
    }

    @Override
    public final Object c() {
        w1_2 mutableState = this.state;
        // Flips the stored Boolean. A null value throws when unboxed.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return jn.b0_2.a;
    }
}
