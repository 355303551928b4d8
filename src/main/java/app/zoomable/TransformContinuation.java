/*
 * Suspension state for ZoomableState.onTransform: it holds label, the resumed result and the
 * centroid, pan, zoom and offset values. Resuming it calls onTransform again with zeros and
 * itself.
 */
package app.zoomable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.kinoriumapp.presentation.view.components.image.zoomable.ZoomableState",
        f = "ZoomableState.kt",
        l = {303, 304},
        m = "onTransform-jyLRC_s$app_storeGoogleRelease",
        v = 1
)
public final class TransformContinuation extends ContinuationImpl {
    public final ZoomableState state;
    public int label;
    public Object result;
    public long centroid;
    public long pan;
    public float zoom;
    public long offset;

    public TransformContinuation(final ZoomableState zoomableState, final ContinuationImpl completion) {
        super(completion);
        this.state = zoomableState;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // label gets its sign bit set before onTransform is re-entered, so it is negative on that
        // call.
        label |= Integer.MIN_VALUE;

        this.result = result;
        return this.state.onTransform(0L, 0L, 0.0F, this);
    }
}
