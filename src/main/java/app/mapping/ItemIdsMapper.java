/*
 * Maps an i1_2 item to a new list holding the E0_2() value of each element of its q() iterable, in
 * iteration order.
 */
package app.mapping;

import java.util.ArrayList;

import kn.p_2;

import po.i1_2;

public final class ItemIdsMapper implements sq.b_2.b_3 {
    public static final ItemIdsMapper INSTANCE = new ItemIdsMapper();

    @Override
    public final Iterable a(Object obj) {
        po.a_2 item = (i1_2) obj;
        int flag = MappingFlags.flag;
        Iterable iterable = (Iterable) item.q();
        ArrayList list = new ArrayList<>(p_2.o(iterable, 10));
        // Each element must be an i1_2; an empty iterable yields an empty list.
        for (i1_2 next : (Iterable<i1_2>) iterable) {
            list.add(next.E0_2());
        }
        return list;
    }
}
