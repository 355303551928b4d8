/*
 * Helpers that chain a SizeNode onto a modifier and test a width and height against packed
 * constraints.
 */
package app.compose2;

public final class ModifierFactory {

    public static app.compose3.Modifier sized(app.compose3.Modifier modifier, float value) {
        // enforceIncoming defaults to false.
        return sized(modifier, value, false);
    }

    public static final app.compose3.Modifier sized(app.compose3.Modifier modifier, float value, boolean enforceIncoming) {
        return modifier.then(new SizeNode(value, enforceIncoming));
    }

    public static final boolean isWithin(int constraintsInput, int input, long inputSize) {
        // True only when the width lies within the min and max width and the height within the min
        // and max height, all bounds inclusive.
        return units.Constraints.minWidth(inputSize) <= constraintsInput && constraintsInput <= units.Constraints.maxWidth(inputSize) && units.Constraints.minHeight(inputSize) <= input && input <= units.Constraints.maxHeight(inputSize);
    }
}
