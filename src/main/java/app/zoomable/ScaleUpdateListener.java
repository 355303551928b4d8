package app.zoomable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaleUpdateListener implements Function2 {
    public final ZoomableState state;

    public ScaleUpdateListener(ZoomableState zoomableState) {
        this.state = zoomableState;
    }

    /**
     * Both arguments must be non-null Floats, or the casts and unboxing throw.
     */
    @Override
    public final Object invoke(Object value, Object value2) {
        float scale = (Float) value;
        ((Float) value2).floatValue();

        // Every update goes through setScale. The second argument has no effect.
        this.state.setScale(scale);
        return Unit.INSTANCE;
    }
}
