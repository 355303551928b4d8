/*
 * Supplies the counter's current value when it is positive and the stored default otherwise.
 */
package app.gallery;

import kotlin.jvm.functions.Function0;

public final class CountOrDefault implements Function0 {
    public final int defaultValue;
    public final p6.c_2 counter;

    public CountOrDefault(p6.c_2 counter, int defaultValue) {
        this.counter = counter;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        int count = this.counter.b();
        // For example, b() returning 5 gives 5, while returning 0 or -1 gives defaultValue.
        Integer positiveCount = count > 0 ? Integer.valueOf(count) : null;
        return positiveCount != null ? positiveCount : Integer.valueOf(this.defaultValue);
    }
}
