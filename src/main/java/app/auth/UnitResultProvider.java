package app.auth;

import functions.Function0;
import runtime.Unit;

/**
 * Always returns Unit, for callers that need a no-op Function0.
 */
public final class UnitResultProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
