/*
 * Takes an integer index and builds a new SortTypeClickJob holding the state, the selection
 * callback, the item list and that index. The job goes to yq.f_2.c with the captured scope. The
 * index is unboxed first, so a null argument throws NullPointerException.
 */
package app.compose;

import i1.w1_2;

import java.util.List;

public final class LoadListAction implements yn.l_2 {
    public final yq.h0_2 scope;
    public final w1_2 state;
    public final yn.l_2 onSelect;
    public final List items;

    public LoadListAction(yq.h0_2 scope, w1_2 state, yn.l_2 onSelect, List items) {
        this.scope = scope;
        this.state = state;
        this.onSelect = onSelect;
        this.items = items;
    }

    @Override
    public final Object m(Object obj) {
        int intValue = (Integer) obj;
        yq.f_2.c(this.scope, null, null, new SortTypeClickJob(this.state, this.onSelect, this.items, intValue, null), 3);
        return jn.b0_2.a;
    }
}
