/*
 * Callback that measures an item and stores its main and cross sizes, packed in that order, as the
 * start range of a shared OverflowState, along with the item itself.
 */
package app.compose2;

public final class LayoutMeasurer implements functions.Callback {
    public final OverflowState state;
    public final ItemMeasurer measurer;

    public LayoutMeasurer(OverflowState state, ItemMeasurer measurer) {
        this.state = state;
        this.measurer = measurer;
    }

    @Override
    public final Object invoke(Object obj) {
        layout.ActionHolder it = (layout.ActionHolder) obj;
        int main = 0;
        int cross = 0;
        // A null item records sizes of 0 and a null startItem.
        if (it != null) {
            ItemMeasurer m = measurer;
            main = m.mainAxisSize(it);
            cross = m.crossAxisSize(it);
        }
        OverflowState o = state;
        packing.PackedInts range = new packing.PackedInts(packing.PackedInts.pack(main, cross));
        // Writes only the start fields; HeightMeasurer writes the matching end fields.
        o.startRange = range;
        o.startItem = it;
        return core.Unit.INSTANCE;
    }
}
