/*
 * Runs the same tap-and-drag gesture detector as PointerDragHandler inside a pointer input scope,
 * with the zoomable state, a State, press and tap callbacks and a canDrag predicate, but with both
 * boolean options set to true. The handler suspends whenever the detector suspends and otherwise
 * completes with Unit.
 */
package app.image.painter;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import androidx.compose.runtime.State;

import app.extension.TapAndDragGestureLambdaKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.zoomable.ZoomableState;

public final class PointerTapHandler implements PointerInputEventHandler {
    public final Function0 canDrag;
    public final State state;
    public final Function1 onTap;
    public final Function1 onPress;
    public final ZoomableState zoomable;

    public PointerTapHandler(ZoomableState zoomableState, State mutableState, Function1 onTap, Function1 onPress, Function0 canDrag) {
        this.zoomable = zoomableState;
        this.state = mutableState;
        this.onTap = onTap;
        this.onPress = onPress;
        this.canDrag = canDrag;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation<? super Unit> continuation) {
        // Apart from the two true flags, the arguments match PointerDragHandler exactly, including
        // onPress coming before onTap.
        Object result = TapAndDragGestureLambdaKt.detectTapAndDragGestures(pointerScope, true, this.onPress, this.onTap, this.zoomable, this.state, true, this.canDrag, continuation);
        // A suspended detector passes the COROUTINE_SUSPENDED marker straight back to the caller;
        // any finished result is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
