/*
 * Callback that puts its stored offset callback into a semantics scope's properties under the name
 * offset.
 */
package app.compose2;

public final class OffsetHandler implements functions.Callback {
    public final functions.Callback callback;

    public OffsetHandler(functions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        inspect.SemanticsScope receiver = (inspect.SemanticsScope) obj;
        receiver.properties.put(callback, "offset");
        return core.Unit.INSTANCE;
    }
}
