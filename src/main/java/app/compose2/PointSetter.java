/*
 * Callback that records its two floats as Dp values under the names x and y in a semantics scope's
 * properties. sizeRange passes min and max here.
 */
package app.compose2;

public final class PointSetter implements functions.Callback {
    public final float x;
    public final float y;

    public PointSetter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object obj) {
        inspect.SemanticsScope receiver = (inspect.SemanticsScope) obj;
        inspect.PropertyList properties = receiver.properties;
        properties.put(new units.Dp(x), "x");
        properties.put(new units.Dp(y), "y");
        return core.Unit.INSTANCE;
    }
}
