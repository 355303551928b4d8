/*
 * Works out which list entry to scroll to, and by how much, from the offsets in listState and the
 * current scrollState.h(). It searches offsets from the end for the last entry already reached. If
 * h() is exactly one past that entry and scrollState.i() is still below offsetPx, it steps back
 * one entry with a correction at or below zero. The result is an index and Dp pair, or null when
 * no entry is reached.
 */
package app.person;

import java.util.List;
import java.util.ListIterator;

public final class ScrollToItemOffset implements yn.Function0 {
    public final AmpluaListLayoutState listState;
    public final k0.n0_2 scrollState;
    public final int targetIndex;
    public final float offsetPx;
    public final v3.Density density;
    public final float spacing;

    public ScrollToItemOffset(AmpluaListLayoutState listState, k0.n0_2 scrollState, int targetIndex, float offsetPx, v3.Density density, float spacing) {
        this.listState = listState;
        this.scrollState = scrollState;
        this.targetIndex = targetIndex;
        this.offsetPx = offsetPx;
        this.density = density;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke() {
        AmpluaListLayoutState layoutState = this.listState;
        List<Integer> offsets = layoutState.offsets;
        ListIterator<Integer> it = offsets.listIterator(offsets.size());
        k0.n0_2 scrollState;
        int index;
        // Last entry already reached by the first visible item
        while (true) {
            boolean hasPrevious = it.hasPrevious();
            scrollState = this.scrollState;
            if (!hasPrevious) {
                index = -1;
                break;
            }
            int offset = ((Number) it.previous()).intValue();
            // An entry counts as reached when h() is greater than its offset, or equal to it if
            // the offset equals targetIndex. For example, with offsets [0, 5, 12], targetIndex 5
            // and h() 6: 12 fails (6 < 13), 5 passes (6 >= 5), so the index is 1.
            if (scrollState.h() >= offset + (offset == this.targetIndex ? 0 : 1)) {
                // After previous(), nextIndex() is the position of the element just read.
                index = it.nextIndex();
                break;
            }
        }
        Number found;
        if (index < 0) {
            found = null;
        } else {
            found = index;
        }
        if (found != null) {
            int foundIndex = found.intValue();
            // Index 0 is excluded because it has no previous entry. In the example above, h() 6
            // equals offsets[1] + 1, so the offset check below applies.
            if (foundIndex > 0 && scrollState.h() == ((Number) layoutState.offsets.get(foundIndex)).intValue() + 1) {
                float scrollOffset = scrollState.i();
                float offsetPx = this.offsetPx;
                if (scrollOffset < offsetPx) {
                    Integer previousIndex = foundIndex - 1;
                    float remaining = offsetPx - scrollState.i();
                    // The remaining distance is converted through density.y0 and reduced by
                    // spacing; the min with 0 keeps the Dp at or below zero.
                    float min = Math.min(0, this.density.y0(remaining) - this.spacing);
                    v3.Dp dp = new v3.Dp(min);
                    return new jn.Pair<>(previousIndex, dp);
                }
            }
            Integer itemIndex = foundIndex;
            v3.Dp dp = new v3.Dp(0);
            return new jn.Pair<>(itemIndex, dp);
        }
        // Reached when offsets is empty or no entry is reached; for example, h() 0 with offsets
        // [0] and targetIndex 3 needs h() >= 1 and fails.
        return null;
    }
}
