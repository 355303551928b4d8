/*
 * Each call launches a new SlopCheckHandler in the scope with the stored enabled flag, state and
 * callback; the callback is passed along, not called here.
 */
package app.extension;

import app.zoomable.ZoomableState;

public final class ToggleLaunchAction implements yn.a_2 {
    public final yq.h0_2 scope;
    public final boolean enabled;
    public final ZoomableState state;
    public final yn.a_2 callback;

    public ToggleLaunchAction(yq.h0_2 scope, boolean enabled, ZoomableState state, yn.a_2 callback) {
        this.scope = scope;
        this.enabled = enabled;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object c() {
        yq.f_2.c(this.scope, null, null, new SlopCheckHandler(this.enabled, this.state, this.callback, null), 3);
        return jn.b0_2.a;
    }
}
