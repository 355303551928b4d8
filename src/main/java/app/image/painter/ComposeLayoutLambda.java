/*
 * Replays LoadPainterUiKt.applyColorFilter with the captured painter, callback, int and layout
 * callback whenever the Compose runtime calls this function with a Composer.
 */
package app.image.painter;

import core.Unit;

import functions.Callback;
import functions.Callback4;
import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class ComposeLayoutLambda implements Function2 {
    public final int changedFlags;
    public final int alignmentFlags;
    public final Callback callback;
    public final Callback4 layoutCallback;
    public final LoadPainter loadPainter;

    public ComposeLayoutLambda(LoadPainter loadPainter, Callback callback, int i, Callback4 layoutCallback, int i2) {
        this.loadPainter = loadPainter;
        this.callback = callback;
        this.alignmentFlags = i;
        this.layoutCallback = layoutCallback;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the value; for stored
        // flags 6 the call receives 7, and for 7 it stays 7.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        LoadPainterUiKt.applyColorFilter(this.loadPainter, this.callback, this.alignmentFlags, this.layoutCallback, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
