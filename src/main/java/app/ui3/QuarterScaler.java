package app.ui3;

public final class QuarterScaler implements yn.l_2 {
    @Override
    public final java.lang.Object m(
            final java.lang.Object f
    ) {
        // Input must be a non-null Float. For example, 80 gives 20.
        Float height = (Float) f;
        return height * 0.25f;
    }
}
