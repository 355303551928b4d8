package app.image.painter;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.extension.TapAndDragGestureLambda;

import core.Unit;

import coroutine.SuspendState;

import coroutinecore.Continuation;

import coroutines.ScopeRunner;

import functions.Callback;
import functions.Function0;

import pointer.PointerScope;

import runtime.MutableState;

import app.zoomable.ZoomableState;

public final class PointerTapHandler implements PointerInputEventHandler {
    public final Function0 canDrag;
    public final MutableState state;
    public final Callback onTap;
    public final Callback onPress;
    public final ZoomableState zoomable;

    public PointerTapHandler(ZoomableState zoomableState, MutableState mutableState, Callback onTap, Callback onPress, Function0 canDrag) {
        this.zoomable = zoomableState;
        this.state = mutableState;
        this.onTap = onTap;
        this.onPress = onPress;
        this.canDrag = canDrag;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation<? super Unit> continuation) {
        // Both boolean arguments are true here, while PointerDragHandler passes false for both.
        // All other arguments are the same.
        Object result = ScopeRunner.run(new TapAndDragGestureLambda(true, pointerScope, this.onPress, this.onTap, this.zoomable, this.state, true, this.canDrag, null), continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Any completed
        // result becomes Unit.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
