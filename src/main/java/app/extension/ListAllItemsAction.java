/*
 * Returns a new ArrayList holding the name of each TagType entry, in iteration order, presized
 * through kn.p_2.o(entries, 10).
 */
package app.extension;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListAllItemsAction implements yn.a_2 {
    @Override
    public final Object c() {
        kn.c_2 entries = TagType.entries;
        ArrayList arrayList = new ArrayList(kn.p_2.o(entries, 10));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            arrayList.add(((TagType) it.next()).name);
        }
        return arrayList;
    }
}
