/*
 * Acts as a no-argument function chosen by kind: kind 0 returns the current value of a
 * StateHolder's valueState, and any other kind wraps a ValueSource in a new ValueSource.Iterator.
 * The stored object must match its kind, otherwise the cast throws.
 */
package app.image.painter;

import data.ValueSource;

import foundation.StateHolder;

import functions.Function0;

public final class ProducerValueProvider implements Function0 {
    public final int kind;
    public final Object value;

    public ProducerValueProvider(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            StateHolder stateHolder = (StateHolder) this.value;
            return stateHolder.valueState.getValue();
        } else {
            ValueSource valueSource = (ValueSource) this.value;
            return new ValueSource.Iterator<>(valueSource);
        }
    }
}
