/*
 * Returns true once scrollState.h() is at least threshold; for example, threshold 3 gives false
 * for 2 and true for 3 or 4.
 */
package app.person;

public final class ReachedThresholdCondition implements yn.Function0 {
    public final k0.n0_2 scrollState;
    public final int threshold;

    public ReachedThresholdCondition(k0.n0_2 scrollState, int threshold) {
        this.scrollState = scrollState;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        int threshold = this.threshold;
        k0.n0_2 lazyGridState = this.scrollState;
        return Boolean.valueOf(lazyGridState.h() >= threshold);
    }
}
