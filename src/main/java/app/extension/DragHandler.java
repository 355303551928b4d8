/*
 * Handles one velocity and c2.c_2 change. If enabled is set or the state is zoomed, it starts a
 * FlingHandler in the scope; otherwise it adds the change to state.flingProgress directly.
 */
package app.extension;

import i1.e4_2;

import app.zoomable.ZoomableState;

public final class DragHandler implements yn.p_2 {
    public final boolean enabled;
    public final ZoomableState state;
    public final yq.h0_2 scope;

    public DragHandler(boolean enabled, ZoomableState state, yq.h0_2 scope) {
        this.enabled = enabled;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object velocityArg, Object changeArg) {
        q2.w_2 velocity = (q2.w_2) velocityArg;
        c2.c_2 change = (c2.c_2) changeArg;
        boolean enabled = this.enabled;
        ZoomableState state = this.state;
        if (enabled || state.isZoomed()) {
            yq.f_2.c(this.scope, null, null, new FlingHandler(state, change, velocity, null), 3);
        } else {
            e4_2 flingProgress = state.flingProgress;
            // Only the low 32 bits of change.a are used, read as raw float bits. Bits 0x3F800000
            // give 1.0f, so progress 2.0 becomes 3.0.
            flingProgress.g(flingProgress.i() + Float.intBitsToFloat((int) (change.a & 0xFFFFFFFFL)));
        }
        return jn.b0_2.a;
    }
}
