/*
 * Keeps a label resource id, a value string, a chevron flag and a click action, and invoke calls
 * ProfileScreenKt.drawCountItem with them, the given composer and flags from c3_2.s(7). These
 * flags are the same on every call, whatever the fields hold.
 */
package app.eventlist.ui;

import i1.c3_2;

import jn.b0_2;

public final class TitleContent implements yn.p_2 {

    public final int labelResId;
    public final String value;
    public final boolean showChevron;
    public final yn.a_2 onClick;

    public TitleContent(int labelResId, String value, boolean showChevron, yn.a_2 onClick, int changed) {
        this.labelResId = labelResId;
        this.value = value;
        this.showChevron = showChevron;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(7);
        ProfileScreenKt.drawCountItem(this.labelResId, this.value, this.showChevron, this.onClick, composer, flags);
        return b0_2.a;
    }
}
