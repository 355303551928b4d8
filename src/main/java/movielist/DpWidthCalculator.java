/*
 * On every call, reads the width state's current value as an int, passes it to density.w0 and
 * wraps the result in a new Dp, so each call sees the latest width.
 */
package movielist;

import i1.w1_2;
import v3.Density;
import v3.Dp;
import yn.Function0;

public final class DpWidthCalculator implements Function0 {
    public final Density density;

    public final w1_2 widthState;

    public DpWidthCalculator(Density density, w1_2 widthState) {
        this.density = density;
        this.widthState = widthState;
    }

    @Override
    public final Object invoke() {
        return new Dp(
                this.density.w0(((Number) this.widthState.getValue()).intValue()));
    }
}
