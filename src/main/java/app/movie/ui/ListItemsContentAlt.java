/*
 * Same shape as ListItemsContent, but the stored list and click callback go to
 * PosterRowKt.PosterRow; returns Unit.
 */
package app.movie.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemsContentAlt implements Function2 {
    public final ArrayList items;
    public final Function1 onClick;

    public ListItemsContentAlt(ArrayList arrayList, Function1 function1, int i) {
        this.items = arrayList;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        // The flags value is fixed at i1.c3_2.s(1), whatever int is passed to invoke, so PosterRow
        // always receives the same value.
        int updateChangedFlags = i1.c3_2.s(1);
        PosterRowKt.PosterRow(items, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
