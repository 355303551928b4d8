/*
 * A stateless three-argument function that always returns null. It is shared through INSTANCE.
 */
package coroutines.select;

public final class SelectStates$NullResult implements functions.Function3 {
    public static final SelectStates$NullResult INSTANCE = new SelectStates$NullResult();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return null;
    }
}
