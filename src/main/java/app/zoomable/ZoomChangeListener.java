/*
 * Writes the first of two floats into the ZoomableState's fling progress through setFloatValue and
 * returns Unit.
 */
package app.zoomable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZoomChangeListener implements Function2 {
    public final ZoomableState state;

    public ZoomChangeListener(ZoomableState zoomableState) {
        this.state = zoomableState;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        float scale = (Float) value;
        ((Float) value2).floatValue();

        // The target is getFlingProgress, not setScale, whatever the class name suggests.
        this.state.getFlingProgress().setFloatValue(scale);
        return Unit.INSTANCE;
    }
}
