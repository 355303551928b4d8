/*
 * Suspension state for ZoomableState.onDrag: it carries label, the resumed result and a saved
 * position. Resuming it calls onDrag again with 0 and itself.
 */
package app.zoomable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.kinoriumapp.presentation.view.components.image.zoomable.ZoomableState",
        f = "ZoomableState.kt",
        l = {289, 290},
        m = "onDrag-3MmeM6k$app_storeGoogleRelease",
        v = 1
)
public final class DragContinuation extends ContinuationImpl {

    public final ZoomableState state;
    public int label;
    public Object result;
    public long position;

    public DragContinuation(final ZoomableState zoomableState, final ContinuationImpl completion) {
        super(completion);
        this.state = zoomableState;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Setting the sign bit makes label negative before onDrag receives this continuation
        // again.
        label |= Integer.MIN_VALUE;

        this.result = result;
        return this.state.onDrag(0L, this);
    }
}
