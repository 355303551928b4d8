/*
 * Maps any value through String.valueOf, so null becomes "null"; one stateless INSTANCE is shared.
 */
package app.ui3;

public final class ToStringMapper implements kotlin.jvm.functions.Function1 {

    public static final ToStringMapper INSTANCE = new ToStringMapper();

    @Override
    public final java.lang.Object invoke(
            final java.lang.Object it
    ) {
        return java.lang.String.valueOf(it);
    }
}
