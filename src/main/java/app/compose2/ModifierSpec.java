package app.compose2;

/**
 * A factory for modifiers that bind a float value.
 */
public interface ModifierSpec {
    /**
     * enforceIncoming is forwarded as given; FontWeightAdjuster always passes true.
     */
    app.compose3.Modifier apply(app.compose3.Modifier modifier, float value, boolean enforceIncoming);
}
