/*
 * Padding values backed by observable state. widthState holds the Padding that every padding
 * getter reads, and visibleState holds a visibility flag. update copies this index's padding and
 * visibility from an entry's holder, gated by a change mask. Identity rests on index alone, so
 * states with different keys but the same index are equal and share a hash.
 */
package app.compose2;

public final class SizeState implements PaddingValues {
    public final int index;
    public final String key;
    public final runtime.LazyValue widthState;
    public final runtime.LazyValue visibleState;

    public SizeState(int index, String key) {
        this.index = index;
        this.key = key;
        // Starts with empty padding and with visibility set to true.
        this.widthState = androidx.lifecycle.f1_2.l(graphics.Padding.EMPTY);
        this.visibleState = androidx.lifecycle.f1_2.l(Boolean.TRUE);
    }

    @Override
    public final int calculateTopPadding(units.Density density) {
        return ((graphics.Padding) widthState.getValue()).top;
    }

    @Override
    public final int calculateBottomPadding(units.Density density) {
        return ((graphics.Padding) widthState.getValue()).bottom;
    }

    @Override
    public final int calculateLeftPadding(units.Density density, units.LayoutDirection direction) {
        // The direction is ignored; left and right come straight from the stored padding.
        return ((graphics.Padding) widthState.getValue()).left;
    }

    @Override
    public final int calculateRightPadding(units.Density density, units.LayoutDirection direction) {
        return ((graphics.Padding) widthState.getValue()).right;
    }

    public final graphics.Padding currentPadding() {
        return (graphics.Padding) widthState.getValue();
    }

    public final void setVisible(boolean visible) {
        visibleState.setValue(visible);
    }

    public final void update(compat.MovieInfo entry, int changed) {
        int index = this.index;
        // A mask of 0 forces the update. Otherwise the update runs only when the mask shares a bit
        // with index: index 4 updates for mask 6 but returns for mask 3.
        if (changed != 0 && (changed & index) == 0) {
            return;
        }
        widthState.setValue(entry.holder.paddingAt(index));
        setVisible(entry.holder.visibleAt(index));
    }

    @Override
    public final int hashCode() {
        return this.index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SizeState) && this.index == ((SizeState) other).index;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The output has the form key(right, top, left, bottom).
        sb.append(this.key).append('(');
        sb.append(((graphics.Padding) widthState.getValue()).right).append(", ");
        sb.append(((graphics.Padding) widthState.getValue()).top).append(", ");
        sb.append(((graphics.Padding) widthState.getValue()).left).append(", ");
        return builders.StringBuilders.appendLast(sb, ((graphics.Padding) widthState.getValue()).bottom, ')');
    }
}
