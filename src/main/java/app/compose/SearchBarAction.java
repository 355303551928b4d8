/*
 * Stores a text value, an x2_2 config, a change callback and a modifier. On invoke it passes them,
 * with the composer from its first argument and c3_2.s(49) as flags, to
 * StatusEventComponentKt.StatusEventComponent.
 */
package app.compose;

import app.compose2.x2_2;

import i1.c3_2;

public final class SearchBarAction implements yn.p_2 {
    public final yn.l_2 onValueChange;
    public final w1.k_2 modifier;
    public final String text;
    public final x2_2 config;

    public SearchBarAction(String text, x2_2 config, yn.l_2 onValueChange, w1.k_2 modifier, int changed) {
        this.text = text;
        this.config = config;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        StatusEventComponentKt.StatusEventComponent(this.text, this.config, this.onValueChange, this.modifier, composer, c3_2.s(49));
        return jn.b0_2.a;
    }
}
