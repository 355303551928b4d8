/*
 * Holds the measured sizes of leading and trailing overflow content for a layout whose behaviour
 * depends on kind. update measures optional leading and trailing measurables under
 * orientation-adjusted constraints and stores packed sizes and containers. LayoutMeasurer and
 * HeightMeasurer can instead overwrite a range together with its item. lineLimitOf then picks one
 * stored range according to kind and orientation. equals and hashCode use only kind, so the
 * mutable measurements never affect equality.
 */
package app.compose2;

import kotlin.NoWhenBranchMatchedException;

public final class OverflowState {
    public final FlowOverflow.MovieInfoKind kind;

    public packing.PackedInts startRange;
    public packing.PackedInts endRange;
    public layout.Container startContainer;
    public layout.Container endContainer;
    public layout.ActionHolder startItem;
    public layout.ActionHolder endItem;

    public OverflowState(FlowOverflow.MovieInfoKind kind) {
        this.kind = kind;
    }

    /**
     * Returns a stored packed size, or null when the kind or orientation uses none. Kinds with
     * ordinal 0 or 1 always give null.
     */
    public final packing.PackedInts lineLimitOf(int maxLines, int maxCross, boolean vertical) {
        switch (kind.ordinal()) {
            case 0:
            case 1:
                return null;
            case 2:
                return vertical ? startRange : null;
            case 3:
                // A maxLines of Integer.MAX_VALUE overflows maxLines + 1 to a negative number, so
                // it gives null, as does a negative maxCross.
                return vertical ? startRange
                                : (maxLines + 1 < 0 || maxCross < 0)
                                    ? null : endRange;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void update(layout.Measurable leading,
                             layout.Measurable trailing,
                             boolean vertical,
                             long constraints) {
        // Passes Horizontal for a vertical layout and Vertical otherwise; both measurables are
        // then measured from maxHeight of the adjusted constraints.
        constraints = OrientationConstraints.withOrientation(constraints,
            vertical ? LayoutOrientation.Horizontal : LayoutOrientation.Vertical);
        if (leading != null) {
            int mainConstraint = units.Constraints.maxHeight(constraints);
            int crossConstraint = OverflowDefaults.value;
            // Measures in two steps: a first size at the max height, then a second size at that
            // first size. Whether crossAt or mainAt runs in each step depends on vertical.
            crossConstraint = vertical ? leading.crossAt(mainConstraint)
                               : leading.mainAt(mainConstraint);
            mainConstraint = vertical ? leading.mainAt(crossConstraint)
                              : leading.crossAt(crossConstraint);
            // Packed with the first-measured value first: 24 then 48 pack as (24, 48).
            startRange = new packing.PackedInts(
                    packing.PackedInts.pack(crossConstraint, mainConstraint));
            // Kept only when leading is a Container; otherwise set to null.
            startContainer = leading instanceof layout.Container ? (layout.Container) leading : null;
            // Cleared because this range now comes from the measurable rather than from a measured
            // item.
            startItem = null;
        }

        // Trailing repeats the same steps into the end fields.
        if (trailing != null) {
            int mainConstraint = units.Constraints.maxHeight(constraints);
            int crossConstraint = OverflowDefaults.value;
            crossConstraint = vertical ? trailing.crossAt(mainConstraint)
                               : trailing.mainAt(mainConstraint);
            mainConstraint = vertical ? trailing.mainAt(crossConstraint)
                              : trailing.crossAt(crossConstraint);
            endRange = new packing.PackedInts(
                    packing.PackedInts.pack(crossConstraint, mainConstraint));
            endContainer = trailing instanceof layout.Container ? (layout.Container) trailing : null;
            endItem = null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (other instanceof OverflowState state) {
            return this.kind == state.kind;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only kind contributes; 961 is 31 * 31.
        int i = this.kind.hashCode();
        return i * 961;
    }

    @Override
    public final String toString() {
        // The two minimum values are always printed as 0 and are not read from any field.
        return "FlowLayoutOverflowState(type=" + this.kind + ", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)";
    }
}
