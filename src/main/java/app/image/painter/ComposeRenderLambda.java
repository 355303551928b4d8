/*
 * Replays LoadPainterUiKt.updatePainter for the captured painter when the Compose runtime calls it
 * with a Composer, passing the stored flags with bit 0 set through updateChangedFlags, so stored 4
 * becomes 5.
 */
package app.image.painter;

import core.Unit;

import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class ComposeRenderLambda implements Function2 {
    public final int changedFlags;
    public final LoadPainter loadPainter;

    public ComposeRenderLambda(LoadPainter loadPainter, int i) {
        this.loadPainter = loadPainter;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        LoadPainterUiKt.updatePainter(this.loadPainter, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
