/*
 * Suspension state for ZoomableState.fling: it stores the label, the last result and a position.
 * It resumes by calling fling again with 0 and this object.
 */
package app.zoomable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import t1.t_2;

@DebugMetadata(
        c = "com.cytavio.kinoriumapp.presentation.view.components.image.zoomable.ZoomableState",
        f = "ZoomableState.kt",
        l = {244, 274},
        m = "fling-sF-c-tU",
        v = 1
)
public final class FlingContinuation extends ContinuationImpl {
    public final ZoomableState state;
    public int label;
    public Object result;
    public long position;

    public FlingContinuation(final ZoomableState zoomableState, final ContinuationImpl completion) {
        super(completion);
        this.state = zoomableState;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // The sign bit is set on label first, so fling gets this continuation with label already
        // negative.
        label |= Integer.MIN_VALUE;
        this.result = result;
        final t_2 saver = ZoomableState.saver;

        return this.state.fling(0L, this);
    }
}
