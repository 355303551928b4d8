/*
 * Acts as one of two no-argument functions chosen by kind: kind 0 reads the current DrawSize from
 * a LoadPainter, and any other kind cancels a CancellableTask and returns Unit. The stored object
 * must match its kind, or the cast throws ClassCastException.
 */
package app.image.painter;

import core.Unit;

import functions.Function0;

import tasks.CancellableTask;

import unit.DrawSize;

public final class CancelProvider implements Function0 {
    public final int kind;
    public final Object value;

    public CancelProvider(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return (DrawSize) ((LoadPainter) this.value).drawSize.getValue();
        }
        ((CancellableTask) this.value).cancel();
        return Unit.INSTANCE;
    }
}
