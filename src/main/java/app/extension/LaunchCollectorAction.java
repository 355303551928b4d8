/*
 * Each call hands a new VelocityTrackerReset for the stored state to yq.f_2.c with the stored
 * scope, so repeated calls never share an instance.
 */
package app.extension;

import app.zoomable.ZoomableState;

public final class LaunchCollectorAction implements yn.a_2 {
    public final yq.h0_2 scope;
    public final ZoomableState state;

    public LaunchCollectorAction(ZoomableState state, yq.h0_2 scope) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object c() {
        yq.f_2.c(this.scope, null, null, new VelocityTrackerReset(this.state, null), 3);
        return jn.b0_2.a;
    }
}
