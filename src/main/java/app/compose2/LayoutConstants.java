/*
 * Shared NONE spacing, plus a factory that sets only the first spacing value.
 */
package app.compose2;

public final class LayoutConstants {

    public static final SpacingNone NONE = new SpacingNone();

    public static Spacing spacing(float dp) {
        return new Spacing(dp, 0, 0, 0);
    }
}
