/*
 * No-argument function that does nothing and always returns Unit.INSTANCE.
 */
package app.auth;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UnitResultProvider implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
