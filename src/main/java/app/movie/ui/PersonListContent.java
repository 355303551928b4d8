/*
 * Deferred call that, invoked with a composer, passes the stored list and click callback to
 * NamedListKt.NamedList and returns Unit.
 */
package app.movie.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PersonListContent implements Function2 {
    public final List items;
    public final Function1 onClick;

    public PersonListContent(int i, List list, Function1 function1) {
        this.items = list;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        // The flags value is fixed at i1.c3_2.s(1), whatever int is passed to invoke.
        int updateChangedFlags = i1.c3_2.s(1);
        NamedListKt.NamedList(this.items, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
