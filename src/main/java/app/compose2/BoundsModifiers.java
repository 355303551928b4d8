/*
 * Builds modifiers. sizeRange pairs a SizeRangeNode with a PointSetter that records min and max.
 * offset chains an OffsetNode, built with an OffsetHandler over the same callback, onto the given
 * modifier.
 */
package app.compose2;

public final class BoundsModifiers {

    public static final app.compose3.Modifier sizeRange(float minY, float maxY) {
        return new SizeRangeNode(
            minY,
            maxY,
            new PointSetter(minY, maxY)
        );
    }

    public static final app.compose3.Modifier offset(app.compose3.Modifier modifier, functions.Callback<? super units.Density,
            units.PackedOffset> offset) {
        return modifier.then(
            new OffsetNode(offset, new OffsetHandler(offset))
        );
    }
}
