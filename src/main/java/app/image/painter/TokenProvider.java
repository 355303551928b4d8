/*
 * Returns whatever FrescoCacheHolder.getInstance yields on every invocation.
 */
package app.image.painter;

import cache.FrescoCacheHolder;

import functions.Function0;

public final class TokenProvider implements Function0 {
    @Override
    public final Object invoke() {
        return FrescoCacheHolder.getInstance();
    }
}
