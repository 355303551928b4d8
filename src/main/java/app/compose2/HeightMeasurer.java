/*
 * Callback that measures an item and stores its main and cross sizes, packed in that order, as the
 * end range of a shared OverflowState, along with the item itself.
 */
package app.compose2;

public final class HeightMeasurer implements functions.Callback {
    public final OverflowState state;
    public final ItemMeasurer measurer;

    public HeightMeasurer(OverflowState state, ItemMeasurer measurer) {
        this.state = state;
        this.measurer = measurer;
    }

    @Override
    public final Object invoke(Object obj) {
        layout.ActionHolder it = (layout.ActionHolder) obj;
        int main = 0;
        int cross = 0;
        // A null item records sizes of 0 and a null endItem.
        if (it != null) {
            ItemMeasurer m = measurer;
            main = m.mainAxisSize(it);
            cross = m.crossAxisSize(it);
        }
        OverflowState o = state;
        packing.PackedInts range = new packing.PackedInts(packing.PackedInts.pack(main, cross));
        // Writes only the end fields; LayoutMeasurer writes the matching start fields.
        o.endRange = range;
        o.endItem = it;
        return core.Unit.INSTANCE;
    }
}
