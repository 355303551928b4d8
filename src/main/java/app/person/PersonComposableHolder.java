/*
 * Holds one ComposableLambda, created once at class load around a LambdaDispatcher built with 0.
 */
package app.person;

import composable.ComposableLambda;

public final class PersonComposableHolder {

    public static final ComposableLambda content;

    static {
        LambdaDispatcher dispatcher = new LambdaDispatcher(0);
        content = new ComposableLambda(724120867, false, dispatcher);
    }
}
