/*
 * Maps a packed container size and a layout direction to a packed offset that aligns a zero-width
 * item horizontally, leaving y at 0.
 */
package app.compose2;

public final class IntOffsetMapper implements functions.Function2 {

    public final app.compose3.AxisAlignment.HorizontalCompanion companion;

    public IntOffsetMapper(app.compose3.AxisAlignment.HorizontalCompanion companion) {
        this.companion = companion;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        long containerSize = ((units.PackedSize) a).packed;
        units.LayoutDirection $direction = (units.LayoutDirection) b;

        // The width is the high 32 bits of the packed size.
        int $dstx = (int) (containerSize >> 32);

        int $x = companion.align(0, $dstx, $direction);

        // x goes into the high half and y stays 0, so x = 40 packs as 40 << 32.
        long $r = ((long) $x << 32 | 0L & 0xFFFFFFFFL);
        return new units.PackedOffset($r);
    }
}
