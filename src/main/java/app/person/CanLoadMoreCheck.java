/*
 * Decides whether more items may be loaded from a PagingState, using a fixed threshold and a limit
 * held in compose state, and returns the answer as a boxed Boolean.
 */
package app.person;

import functions.Function0;

import paging.PagingState;

import runtime.ComposeState;

public final class CanLoadMoreCheck implements Function0 {

    public final PagingState pagingState;
    public final int threshold;
    public final ComposeState limit;

    public CanLoadMoreCheck(PagingState pagingState, int threshold, ComposeState limit) {
        this.pagingState = pagingState;
        this.threshold = threshold;
        this.limit = limit;
    }

    @Override
    public final Object invoke() {
        boolean result = true;
        // Any loaded item makes the answer true; otherwise limit must be positive and total must
        // exceed limit minus threshold, e.g. with limit 20 and threshold 5 a total of 15 gives
        // false and 16 gives true.
        if (this.pagingState.getLoadedCount() <= 0) {
            // limit must hold a Number or the cast throws.
            int limitValue = ((Number) this.limit.getValue()).intValue();
            if (limitValue <= 0) {
                result = false;
            } else if (this.pagingState.getTotalCount() <= ((Number) this.limit.getValue()).intValue() - this.threshold) {
                result = false;
            }
        }

        return Boolean.valueOf(result);
    }
}
