/*
 * Acts as a no-argument function chosen by kind: kind 0 returns the current value of a
 * StateHolder's valueState, and any other kind wraps a PhotoGroup in a new PhotoGroup.Iterator.
 * The stored object must match its kind, or the cast throws.
 */
package app.image.painter;

import data.PhotoGroup;

import foundation.StateHolder;

import functions.Function0;

public final class ListValueProvider implements Function0 {
    public final int kind;
    public final Object value;

    public ListValueProvider(int i, Object obj) {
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
            PhotoGroup photoGroup = (PhotoGroup) this.value;
            return new PhotoGroup.Iterator<>(photoGroup);
        }
    }
}
