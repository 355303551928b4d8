/*
 * Holds a text, a bordered flag, a click action and flag bits, and invoke calls
 * ProfileScreenKt.drawActionButton with them and the given composer. Bit 0 is ORed into $changed
 * before c3_2.s, so a stored 2 becomes 3.
 */
package app.eventlist.ui;

import i1.c3_2;

import jn.b0_2;

public final class TextContent implements yn.p_2 {

    public final String text;
    public final boolean bordered;
    public final yn.a_2 onClick;
    public final int $changed;

    public TextContent(String text, boolean bordered, yn.a_2 onClick, int changed) {
        this.text = text;
        this.bordered = bordered;
        this.onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(this.$changed | 1);
        ProfileScreenKt.drawActionButton(this.text, this.bordered, this.onClick, composer, flags);
        return b0_2.a;
    }
}
