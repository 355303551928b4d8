/*
 * Reads the wrapped StateHolder lazily, returning its currentValue at each invocation instead of a
 * value fixed at construction.
 */
package app.image.painter;

import foundation.StateHolder;

import functions.Function0;

public final class ParamValueProvider implements Function0 {
    public final StateHolder source;

    public ParamValueProvider(StateHolder stateHolder) {
        this.source = stateHolder;
    }

    @Override
    public final Object invoke() {
        return this.source.currentValue();
    }
}
