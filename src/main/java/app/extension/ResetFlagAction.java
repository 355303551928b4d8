package app.extension;

import i1.w1_2;

public final class ResetFlagAction implements yn.a_2 {
    public final w1_2 state;

    public ResetFlagAction(w1_2 state) {
        this.state = state;
    }

    @Override
    public final Object c() {
        // Always writes false, so repeated calls leave it false.
        this.state.setValue(Boolean.FALSE);
        return jn.b0_2.a;
    }
}
