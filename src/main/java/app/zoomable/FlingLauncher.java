/*
 * Function2 that builds an AnimateScaleStepContinuation on each call. It combines the held
 * ZoomableState, position, scale bounds and velocity with the first float argument, then passes
 * the result with the held CoroutineScope to yq.f_2.c.
 */
package app.zoomable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlingLauncher implements Function2 {
    public final CoroutineScope scope;
    public final ZoomableState state;
    public final long position;
    public final float minScale;
    public final float maxScale;
    public final long velocity;

    public FlingLauncher(
            CoroutineScope coroutineScope,
            ZoomableState zoomableState,
            long position,
            float minScale,
            float maxScale,
            long velocity
    ) {
        this.scope = coroutineScope;
        this.state = zoomableState;
        this.position = position;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.velocity = velocity;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // A null second argument throws NullPointerException at this unboxing, before anything is
        // built.
        float scroll = (Float) value;
        ((Float) value2).floatValue();

        AnimateScaleStepContinuation localAnimateScaleStepContinuation
                = new AnimateScaleStepContinuation(
                this.state,
                scroll,
                this.position,
                this.minScale,
                this.maxScale,
                this.velocity,
                null
        );

        // Each call hands a separate new continuation to yq.f_2.c, with null for the two middle
        // arguments and 3 last.
        yq.f_2.c(
                this.scope,
                null,
                null,
                localAnimateScaleStepContinuation,
                3
        );
        return Unit.INSTANCE;
    }
}
