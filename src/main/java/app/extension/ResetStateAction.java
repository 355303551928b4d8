/*
 * When resetAll is set or the state is zoomed, clears both axes of the transformation in place and
 * zeroes its shared long. Otherwise it launches an AwaitSlopHandler in the scope.
 */
package app.extension;

import i1.c3_2;

import app.zoomable.ZoomableState;

public final class ResetStateAction implements yn.a_2 {
    public final boolean resetAll;
    public final ZoomableState state;
    public final yq.h0_2 scope;

    public ResetStateAction(boolean resetAll, ZoomableState state, yq.h0_2 scope) {
        this.resetAll = resetAll;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object c() {
        boolean resetAll = this.resetAll;
        ZoomableState state = this.state;
        if (resetAll || state.isZoomed()) {
            // The cast throws ClassCastException if transformation.a holds anything but an r2.b_2.
            r2.b_2 transformState = (r2.b_2) state.transformation.a;
            r2.d_2 horizontal = transformState.a;
            // Each axis gets the same treatment: c3_2.p with null on d, then e set to 0.
            c3_2.p(horizontal.d, null);
            horizontal.e = 0;
            r2.d_2 vertical = transformState.b;
            c3_2.p(vertical.d, null);
            vertical.e = 0;
            transformState.c = 0L;
        } else {
            yq.f_2.c(this.scope, null, null, new AwaitSlopHandler(state, null), 3);
        }
        return jn.b0_2.a;
    }
}
