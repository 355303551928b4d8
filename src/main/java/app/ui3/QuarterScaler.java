/*
 * Multiplies a Float by 0.25, so 100f becomes 25f; non-Float input throws ClassCastException.
 */
package app.ui3;

public final class QuarterScaler implements kotlin.jvm.functions.Function1 {
    @Override
    public final java.lang.Object invoke(
            final java.lang.Object f
    ) {
        Float height = (Float) f;
        return height * 0.25f;
    }
}
