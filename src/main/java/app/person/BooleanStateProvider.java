/*
 * Supplies, on each invoke, the result of f1_2.l for a boolean fixed when the object is built.
 */
package app.person;

import functions.Function0;

public final class BooleanStateProvider implements Function0 {

    public final boolean value;

    public BooleanStateProvider(boolean value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.f1_2.l(this.value);
    }
}
