/*
 * Chains nodes onto a modifier. onFocus adds a node that carries a callback over padding values,
 * and withFocusState adds a padding node seeded with initial values.
 */
package app.compose2;

public final class ModifierExtensions {

    public static final app.compose3.Modifier onFocus(app.compose3.Modifier modifier,
                                            functions.Callback<? super PaddingValues, core.Unit> block) {
        return modifier.then(new FocusChangeNode(block));
    }

    public static final app.compose3.Modifier withFocusState(app.compose3.Modifier modifier,
                                                   PaddingValues initial) {
        return modifier.then(new PaddingNode(initial));
    }
}
