/*
 * Reads the element at index from the List held in state; c returns b0_2.a, not that element, and
 * an index outside the list throws.
 */
package app.compose3;

import i1.w1_2;

import java.util.List;

import jn.b0_2;

public final class ListItemGetter implements yn.a_2 {
    public final int index;
    public final w1_2 state;

    public ListItemGetter(int index, w1_2 state) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object c() {
        ((List) this.state.getValue()).get(this.index);
        return b0_2.a;
    }
}
