/*
 * Layout contract: compute line constraints, measure children across index ranges of the width and
 * height arrays, arrange them, and report an item's main and cross size.
 */
package app.compose2;

public interface MeasureStrategy {
    long lineConstraints(int mainAxisSpacing, int crossAxisSpacing, int shrink, boolean vertical);

    layout.MeasureResult measure(layout.ActionHolder[] measurables, layout.LayoutState state, int[] widths,
        int widthStart, int widthEnd, int[] heights, int heightStart, int heightEnd, int lines);

    void arrange(int sectionWidth, int[] widths, int[] heights, layout.LayoutState state);

    int crossAxisSize(layout.ActionHolder measureable);

    int mainAxisSize(layout.ActionHolder measurable);
}
