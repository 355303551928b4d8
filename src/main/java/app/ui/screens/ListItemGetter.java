/*
 * Reads the element at the given index from the captured list and returns null. An index outside 0
 * to size minus one throws IndexOutOfBoundsException.
 */
package app.ui.screens;

import java.util.ArrayList;

import yn.l_2;

public final class ListItemGetter implements l_2 {
    public final ArrayList items;

    public ListItemGetter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Object m(Object obj) {
        int index = ((Number) obj).intValue();
        this.items.get(index);
        return null;
    }
}
