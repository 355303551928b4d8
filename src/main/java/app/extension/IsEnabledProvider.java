/*
 * Reports the state's current isAnimating value; the cast throws if that value is null or not a
 * Boolean.
 */
package app.extension;

import app.zoomable.ZoomableState;

public final class IsEnabledProvider implements yn.a_2 {
    public final ZoomableState state;

    public IsEnabledProvider(ZoomableState state) {
        this.state = state;
    }

    @Override
    public final Object c() {
        return (boolean) this.state.isAnimating.getValue();
    }
}
