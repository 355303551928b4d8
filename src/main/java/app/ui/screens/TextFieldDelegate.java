/*
 * Stores every argument of a text input and forwards them all, along with the composer, to
 * UserRepository.TextInput. The incoming integer is only unboxed.
 */
package app.ui.screens;

import m3.z0_2;

import q0.h2_2;

import w1.k_2;

import i1.c3_2;

import jn.b0_2;

import yn.l_2;
import yn.p_2;
import yn.q_2;

public final class TextFieldDelegate implements p_2 {
    public final String text;
    public final l_2 onClick;
    public final int maxLines;
    public final k_2 modifier;
    public final q_2 trailing;
    public final h2_2 shape;
    public final boolean enabled;
    public final int padding;
    public final int textColor;
    public final int color;
    public final z0_2 style;
    public final int flags;
    /**
     * Passed as TextInput's final argument, separate from the changed value built from flags.
     */
    public final int mask;

    public TextFieldDelegate(String text, l_2 onClick, int maxLines, k_2 modifier, q_2 trailing, h2_2 shape, boolean enabled, int padding, int textColor, int color,
            z0_2 style, int flags, int mask) {
        this.text = text;
        this.onClick = onClick;
        this.maxLines = maxLines;
        this.modifier = modifier;
        this.trailing = trailing;
        this.shape = shape;
        this.enabled = enabled;
        this.padding = padding;
        this.textColor = textColor;
        this.color = color;
        this.style = style;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags are ORed with 1 before c3_2.s, so bit 0 is always set. For example, flags 6
        // becomes 7, while flags 7 stays 7.
        UserRepository.TextInput(this.text, this.onClick, this.maxLines, this.modifier, this.trailing, this.shape, this.enabled, this.padding, this.textColor, this.color, this.style,
                (i1.p_2) obj, c3_2.s(this.flags | 1), this.mask);
        return b0_2.a;
    }
}
