/*
 * Holds two static wrappers, made once at class load and then shared: one around
 * ComposableContentLambdas built with argument 1, and one around SendButtonLambda.
 */
package app.presentation.edit;

import app.common.ComposableContentLambdas;

import q1.h_2;

public final class ComposableLambdas {

    public static final h_2 screenLambda = new h_2(
            -117816585,
            false,
            new ComposableContentLambdas(1)
    );

    public static final h_2 sheetLambda = new h_2(
            -1388904352,
            false,
            new SendButtonLambda()
    );
}
