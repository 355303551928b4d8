/*
 * Holds one shared wrapper around ButtonContentLambdas(1), which PageContentLambda passes as
 * content to its tooltip.
 */
package app.ui3;

import app.content.ButtonContentLambdas;

public final class Composables {
    public static final q1.h_2 contentLambda = new q1.h_2(
            -614008541,
            false,
            new ButtonContentLambdas(1)
    );
}
