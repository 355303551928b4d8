/*
 * Chains a CollapseNode onto the modifier, with a new CollapseState for each call.
 */
package app.compose2;

public final class CollapseModifier {

    public static final app.compose3.Modifier collapse(app.compose3.Modifier modifier) {
        scrolling.CollapseState state = new scrolling.CollapseState();
        return modifier.then(new CollapseNode(state));
    }
}
