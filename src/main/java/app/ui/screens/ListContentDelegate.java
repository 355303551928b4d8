/*
 * Forwards the count, the item list and the click callback, with the composer, to ItemList. The
 * incoming integer is only unboxed, and c3_2.s(1) is passed as the changed value.
 */
package app.ui.screens;

import java.util.ArrayList;

import i1.c3_2;

import jn.b0_2;

import yn.l_2;
import yn.p_2;

public final class ListContentDelegate implements p_2 {
    public final int count;
    public final ArrayList items;
    public final l_2 onClick;

    public ListContentDelegate(int count, ArrayList items, l_2 onClick, int changed) {
        this.count = count;
        this.items = items;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The constructor's last argument is not forwarded; the changed value here is always
        // c3_2.s(1).
        ItemListKt.ItemList(this.count, this.items, this.onClick, (i1.p_2) obj, c3_2.s(1));
        return b0_2.a;
    }
}
