/*
 * Wraps an int in a zero-argument Kotlin function with no side effects. invoke only reads n and
 * returns Unit, so each instance acts as a no-op callback.
 */
package dm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0<Unit> {
    public final int n;

    public b_2(int i) {
        this.n = i;
    }

    @Override
    public final Unit invoke() {
        int i = this.n;
        Unit unit;
        // Both branches return Unit.INSTANCE, so n never changes the result.
        switch (i) {
            case 0:
                unit = Unit.INSTANCE;
                break;
            default:
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
