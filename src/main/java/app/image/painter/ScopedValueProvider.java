/*
 * Acts as a no-argument function chosen by kind: kind 0 returns the current value of a
 * StateHolder's valueState, and any other kind looks up LookupKeys.PRIMARY in a LookupSource and
 * returns the lookup's result. The stored object must match its kind, or the cast throws.
 */
package app.image.painter;

import foundation.StateHolder;

import functions.Function0;

import lookup.LookupSource;

import lookupkeys.LookupKeys;

public final class ScopedValueProvider implements Function0 {
    public final int kind;
    public final Object value;

    public ScopedValueProvider(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        if (i2 == 0) {
            StateHolder stateHolder = (StateHolder) this.value;
            return stateHolder.valueState.getValue();
        } else {
            LookupSource lookupSource = (LookupSource) this.value;
            return lookupSource.find(LookupKeys.PRIMARY).result();
        }
    }
}
