/*
 * A no-argument function that returns Boolean.FALSE on every call, regardless of any state.
 */
package app.image.painter;

import functions.Function0;

public final class FalseProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
