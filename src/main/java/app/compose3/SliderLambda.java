/*
 * Captures the arguments of a SettingsComponents.SettingsSwitch call and replays it with the
 * composer on invoke, returning b0_2.a; the Integer argument is only cast.
 */
package app.compose3;

import i1.c3_2;
import i1.p_2;

import jn.b0_2;

import w1.k_2;

public final class SliderLambda implements yn.p_2 {
    public final String title;
    public final String subtitle;
    public final boolean checked;
    /**
     * Carried as a long and passed through untouched.
     */
    public final long color;
    public final k_2 modifier;
    public final boolean enabled;
    public final yn.l_2 onCheckedChange;
    /**
     * Forwarded with bit 0 set, so 2 becomes 3, and then through c3_2.s.
     */
    public final int changed;
    /**
     * Forwarded as is.
     */
    public final int defaults;

    /**
     * Parameter order matches the order in which SettingsSwitch receives these values.
     */
    public SliderLambda(String title, String subtitle, boolean checked, long color, k_2 modifier, boolean enabled, yn.l_2 onCheckedChange, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.color = color;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // A composer argument that is not a p_2 throws ClassCastException here.
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).getClass();
        SettingsComponents.SettingsSwitch(this.title, this.subtitle, this.checked, this.color, this.modifier, this.enabled, this.onCheckedChange, composer, c3_2.s(this.changed | 1), this.defaults);
        return b0_2.a;
    }
}
