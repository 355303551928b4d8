/*
 * Starts a DragMoveHandler with both c2.c_2 points and the float only while state.flingProgress
 * reads exactly 0.0f; any other value, even 1e-7f, drops the call.
 */
package app.extension;

import app.zoomable.ZoomableState;

public final class SliderChangeHandler implements yn.q_2 {
    public final ZoomableState state;
    public final yq.h0_2 scope;

    public SliderChangeHandler(ZoomableState state, yq.h0_2 scope) {
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object f(Object previousArg, Object currentArg, Object withinArg) {
        c2.c_2 previous = (c2.c_2) previousArg;
        c2.c_2 current = (c2.c_2) currentArg;
        // Unboxes a Float, throwing if withinArg is null or another boxed type.
        float within = (float) withinArg;
        ZoomableState state = this.state;
        if (state.flingProgress.i() == 0.0f) {
            yq.f_2.c(this.scope, null, null, new DragMoveHandler(state, previous, current, within, null), 3);
        }
        return jn.b0_2.a;
    }
}
