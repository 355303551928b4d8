/*
 * Deferred call to TagList: invoked with a composer, it passes the stored style, content lambda
 * and padding to TagList.TagList and returns Unit.
 */
package app.movie.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoxedListContent implements Function2 {
    public final MovieTagListItem style;
    public final Function2 content;
    public final float padding;

    public BoxedListContent(MovieTagListItem fields, Function2 function2, float f, int i) {
        this.style = fields;
        this.content = function2;
        this.padding = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        // The last argument to TagList is i1.c3_2.s applied to the fixed value 385, so it does not
        // depend on the int passed to invoke.
        int updateChangedFlags = i1.c3_2.s(385);
        TagList.TagList(style, content, padding, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
