/*
 * Holds the arguments for MovieListScreenKt.PullToRefreshContent so that the call can be repeated
 * later from a Function2. Each invoke replays the same seven captured values in constructor order,
 * then the composer cast from the first argument and a flag derived from the stored flags. The
 * Integer argument is only null-checked.
 */
package movielist;

import br.f_2;

import i1.c3_2;

import k0.n0_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final n0_2 listState;
    public final f_2 items;
    public final w1.k_2 modifier;
    public final Function2 onOpen;
    public final Function2 onSearch;
    public final yn.l_2 onSort;
    public final Function2 onRefresh;
    public final int flags;

    public ListComposable(n0_2 listState, f_2 items, w1.k_2 modifier, Function2 onOpen, Function2 onSearch, yn.l_2 onSort, Function2 onRefresh, int flags) {
        this.listState = listState;
        this.items = items;
        this.modifier = modifier;
        this.onOpen = onOpen;
        this.onSearch = onSearch;
        this.onSort = onSort;
        this.onRefresh = onRefresh;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before c3_2.s: flags 6 becomes 7, and flags 7 stays 7.
        int changed = c3_2.s(this.flags | 1);
        MovieListScreenKt.PullToRefreshContent(this.listState, this.items, this.modifier, this.onOpen, this.onSearch, this.onSort, this.onRefresh, composer, changed);
        return Unit.INSTANCE;
    }
}
