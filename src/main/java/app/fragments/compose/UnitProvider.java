/*
 * Function0 with no state that returns Unit.INSTANCE on every call.
 */
package app.fragments.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitProvider implements Function0 {
    public UnitProvider() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
