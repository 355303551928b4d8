/*
 * Lets MovieListText.show be called again later through a Function2. It stores the text, style,
 * two colour longs and two ints, and forwards them with the composer cast from the first argument.
 */
package movielist;

import i1.c3_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class RenderComposable implements Function2 {
    public final String text;
    public final w1.k_2 style;
    public final long color;
    public final long background;
    public final int maxLines;
    public final int minLines;

    public RenderComposable(String text, w1.k_2 style, long color, long background, int maxLines, int minLines) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.background = background;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Integer) obj2).getClass();
        // The value stored as maxLines is not passed as a count: it is ORed with 1 (4 becomes 5)
        // and run through c3_2.s. minLines goes in the last position.
        int changed = c3_2.s(this.maxLines | 1);
        MovieListText.show(this.text, this.style, this.color, this.background, composer, changed, this.minLines);
        return Unit.INSTANCE;
    }
}
