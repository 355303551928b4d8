/*
 * Calls b(index) on the c field of items, then reads element index from items.c(), and returns
 * b0_2.a.
 */
package app.compose3;

import jn.b0_2;

import o6.h2_2;

import p6.c_2;

public final class PagingPrefetchAction implements yn.a_2 {
    public final c_2 items;
    public final int index;

    public PagingPrefetchAction(c_2 items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object c() {
        c_2 items = this.items;
        h2_2 presenter = items.c;
        int index = this.index;
        // This runs before the list is read.
        presenter.b(index);
        items.c().get(index);
        return b0_2.a;
    }
}
