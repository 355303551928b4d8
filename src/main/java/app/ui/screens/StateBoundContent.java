/*
 * Forwards the click action, the enabled flag and the stored flags, with the composer, to
 * OverlayButton. The incoming integer is only unboxed, and c3_2.s(1) is the changed value.
 */
package app.ui.screens;

import i1.c3_2;

import jn.b0_2;

import yn.a_2;
import yn.p_2;

public final class StateBoundContent implements p_2 {
    public final boolean enabled;
    public final a_2 onClick;
    public final int flags;

    public StateBoundContent(a_2 onClick, boolean enabled, int flags, int changed) {
        this.onClick = onClick;
        this.enabled = enabled;
        // Passed through unchanged as OverlayButton's third argument; the constructor's last
        // parameter is not kept.
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        OverlayButtonKt.OverlayButton(this.onClick, this.enabled, this.flags, (i1.p_2) obj, c3_2.s(1));
        return b0_2.a;
    }
}
