/*
 * Deferred call that, invoked with a composer, passes the stored movie, viewModel, items and click
 * callback to CastSectionKt.CastSection and returns Unit.
 */
package app.movie.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TitleListContent implements Function2 {
    public final i1.w1_2 movie;
    public final CastSectionItem viewModel;
    public final List items;
    public final Function1 onClick;

    public TitleListContent(i1.w1_2 fields, CastSectionItem fields2, List list, Function1 function1, int i) {
        this.movie = fields;
        this.viewModel = fields2;
        this.items = list;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        // The flags value is fixed at i1.c3_2.s(1), so CastSection receives the same value on
        // every call regardless of the int passed in.
        int updateChangedFlags = i1.c3_2.s(1);
        CastSectionKt.CastSection(movie, viewModel, items, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
