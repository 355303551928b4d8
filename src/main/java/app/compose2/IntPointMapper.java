/*
 * Vertical counterpart of IntOffsetMapper: aligns a zero-height item within the container height,
 * with x fixed at 0.
 */
package app.compose2;

public final class IntPointMapper implements functions.Function2 {

    public final app.compose3.AxisAlignment.VerticalCompanion companion;

    public IntPointMapper(app.compose3.AxisAlignment.VerticalCompanion companion) {
        this.companion = companion;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        long containerSize = ((units.PackedSize) a).packed;

        // The height is the low 32 bits of the packed size.
        int $dsty = (int) (containerSize & 0xFFFFFFFFL);

        int $y = companion.align(0, $dsty);

        // The mask keeps a negative y from spilling into the high x half.
        long $r = $y & 0xFFFFFFFFL | (long) 0 << 32;
        return new units.PackedOffset($r);
    }
}
