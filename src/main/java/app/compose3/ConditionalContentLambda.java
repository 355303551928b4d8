/*
 * Holds checked, enabled and a change callback; invoke passes them to ma_2.a, or else calls
 * composer.x, as composer.D decides.
 */
package app.compose3;

import app.wrappers.ma_2;

import i1.p_2;

import jn.b0_2;

public final class ConditionalContentLambda implements yn.p_2 {
    public final boolean checked;
    public final yn.l_2 onCheckedChange;
    public final boolean enabled;

    /**
     * Argument order differs from field order: the callback comes first.
     */
    public ConditionalContentLambda(yn.l_2 onCheckedChange, boolean checked, boolean enabled) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        int flags = ((Integer) changedObject).intValue();
        // For flags 3 the call is D(1, true); for flags 2 it is D(0, false).
        if (composer.D(flags & 1, ((flags & 3) != 2))) {
            ma_2.a(this.checked, this.onCheckedChange, null, this.enabled, null, composer, 0);
        } else {
            composer.x();
        }
        return b0_2.a;
    }
}
