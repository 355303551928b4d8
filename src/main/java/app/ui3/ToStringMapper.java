package app.ui3;

public final class ToStringMapper implements yn.l_2 {

    public static final ToStringMapper INSTANCE = new ToStringMapper();

    @Override
    public final java.lang.Object m(
            final java.lang.Object it
    ) {
        // A null input gives the string "null" instead of throwing.
        return java.lang.String.valueOf(it);
    }
}
