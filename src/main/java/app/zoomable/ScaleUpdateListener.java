/*
 * Forwards the first of two floats to ZoomableState.setScale and returns Unit.
 */
package app.zoomable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaleUpdateListener implements Function2<Float, Float, Unit> {
    public final ZoomableState state;

    public ScaleUpdateListener(ZoomableState zoomableState) {
        this.state = zoomableState;
    }

    @Override
    public final Unit invoke(Float value, Float value2) {
        float scale = value;
        // A null second value throws NullPointerException here, before setScale runs.
        value2.floatValue();

        this.state.setScale(scale);
        return Unit.INSTANCE;
    }
}
