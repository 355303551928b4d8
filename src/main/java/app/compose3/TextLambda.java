/*
 * Replays SettingsComponentsKt.BoundSettingsSwitch with the captured state holder, texts, color
 * and enabled flag on invoke, returning b0_2.a.
 */
package app.compose3;

import i1.c3_2;
import i1.p_2;
import i1.w1_2;

import jn.b0_2;

public final class TextLambda implements yn.p_2 {
    public final w1_2 state;
    public final String title;
    public final String subtitle;
    public final long color;
    public final boolean enabled;
    /**
     * This is the only value adjusted before it is forwarded.
     */
    public final int changed;

    public TextLambda(w1_2 state, String title, String subtitle, long color, boolean enabled, int changed) {
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).getClass();
        // The last argument is always 0 here, and changed is sent with its low bit set, so 0
        // becomes 1.
        SettingsComponentsKt.BoundSettingsSwitch(this.state, this.title, this.subtitle, this.color, this.enabled, composer, c3_2.s(this.changed | 1), 0);
        return b0_2.a;
    }
}
