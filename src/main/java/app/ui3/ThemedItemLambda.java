/*
 * Guards on the flags and then invokes the theme wrapper with i0.b0_2.a and the stored enabled
 * flag boxed as a Boolean.
 */
package app.ui3;

public final class ThemedItemLambda implements yn.p_2 {

    public final q1.h_2 theme;
    public final boolean enabled;

    public ThemedItemLambda(q1.h_2 theme, boolean enabled) {
        this.theme = theme;
        this.enabled = enabled;
    }

    @java.lang.Override
    public final java.lang.Object invoke(
            final java.lang.Object $composer,
            final java.lang.Object $changed
    ) {
        i1.p_2 themeComposer = (i1.p_2) $composer;
        int changed = (Integer) $changed;

        // Flags 2 give the arguments (0, false) and flags 3 give (1, true); when D returns false,
        // x runs and the wrapper is not called.
        if (themeComposer.D(changed & 1, (changed & 3) != 2)) {
            q1.h_2 theme = this.theme;
            Boolean enabled = this.enabled;
            theme.t(i0.b0_2.a, enabled, themeComposer, 0);

        } else {
            themeComposer.x();
        }

        return jn.b0_2.a;
    }
}
