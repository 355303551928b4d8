/*
 * Holds a StateHolder and returns its currentValue each time it is invoked, so every call sees the
 * latest value.
 */
package app.image.painter;

import foundation.StateHolder;

import functions.Function0;

public final class ReferenceValueProvider implements Function0 {
    public final StateHolder source;

    public ReferenceValueProvider(StateHolder stateHolder) {
        this.source = stateHolder;
    }

    @Override
    public final Object invoke() {
        return this.source.currentValue();
    }
}
