/*
 * Holds one shared ComposableLambda, built from an ItemContentLambda when the class loads, so
 * every use gets the same instance.
 */
package app.ui.screens2;

import app.wrappers.ItemContentLambda;

import composable.ComposableLambda;

public final class ComposableConstants {
    public static final ComposableLambda itemContent;

    static {
        ItemContentLambda lambda = new ItemContentLambda(1);
        itemContent = new ComposableLambda(-1515687036, false, lambda);
    }
}
