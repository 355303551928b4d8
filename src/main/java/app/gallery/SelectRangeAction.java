/*
 * Toggles a block of selection entries that starts at a fixed anchor index. It reads the anchor's
 * current state, finds where the block ends, and writes the inverted state to every index in the
 * range.
 */
package app.gallery;

import j$.util.Map$_EL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectRangeAction implements Function0 {
    public final int anchor;
    public final ArrayList list;
    public final p6.c_2 counter;
    public final u1.x_2 selection;

    public SelectRangeAction(u1.x_2 selectionMap, int index, ArrayList list, p6.c_2 counter) {
        this.selection = selectionMap;
        this.anchor = index;
        this.list = list;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        int anchor = this.anchor;
        Integer boundary = anchor;
        // The read happens before the scan reuses boundary. An absent key counts as unselected, so
        // an anchor that was never touched turns the whole block on.
        boolean select = !((Boolean) Map$_EL.getOrDefault(this.selection, boundary, Boolean.FALSE)).booleanValue();
        // the range ends at the first listed index above the anchor, or at the item count
        Iterator it = this.list.iterator();
        while (true) {
            if (!it.hasNext()) {
                boundary = null;
                break;
            }
            Object next = it.next();
            if (((Number) next).intValue() > anchor) {
                boundary = (Integer) next;
                break;
            }
        }
        Integer end = boundary;
        // For example, anchor 4 with list [0, 4, 9] and a counter of 12 gives fo.j_2.h(4, 9),
        // while list [0, 4] uses counter.b(), which is 12.
        Iterator rangeIterator = fo.j_2.h(anchor, boundary != null ? end.intValue() : this.counter.b()).iterator();
        while (((fo.g_2) rangeIterator).p) {
            this.selection.put(Integer.valueOf(((kn.b0_2) rangeIterator).nextInt()), Boolean.valueOf(select));
        }
        return Unit.INSTANCE;
    }
}
