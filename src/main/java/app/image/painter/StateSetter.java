/*
 * Collects ImageLoadState values from a flow and writes each one into the painter's state, so the
 * latest emitted state replaces the previous one. emit never suspends and always returns Unit.
 */
package app.image.painter;

import core.Unit;

import coroutinecore.Continuation;

import flow.Collector;

public final class StateSetter<T> implements Collector {
    public final LoadPainter<Object> loadPainter;

    public StateSetter(LoadPainter<Object> loadPainter) {
        this.loadPainter = loadPainter;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ImageLoadState imageLoadState = (ImageLoadState) obj;
        this.loadPainter.state.setValue(imageLoadState);
        return Unit.INSTANCE;
    }
}
