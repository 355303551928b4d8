package app.compose2;

/**
 * No-op callback that accepts but does nothing with its argument.
 */
public final class NoOpCallback implements functions.Callback {
    @Override
    public final Object invoke(Object event) {
        // Returns Unit whatever event is passed, including null.
        return core.Unit.INSTANCE;
    }
}
