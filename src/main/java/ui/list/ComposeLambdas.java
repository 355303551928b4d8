/*
 * Holds the two composable lambdas that ListSection passes to TabRow as header and footer, built
 * once and shared by every call.
 */
package ui.list;

import app.compose.lambda.ComposableLambda;

import app.wrappers.FooterLambda;

public final class ComposeLambdas {

    public static final ComposableLambda headerComposable = new ComposableLambda(81540024, false, new HeaderLambda());
    public static final ComposableLambda footerComposable = new ComposableLambda(-672668745, false, new FooterLambda(1));
}
