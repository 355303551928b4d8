/*
 * A timeout that is always enabled and asks its provider for the delay afresh on every
 * getDelayMillis call.
 */
package app.timeout;

import yn.a_2;

public final class ProviderTimeout extends Timeout {
    public final a_2<Long> millisProvider;

    public ProviderTimeout(String name, a_2<Long> provider) {
        super(name, true);
        this.millisProvider = provider;
    }

    @Override
    public long getDelayMillis() {
        // The Long is unboxed, so a null from the provider throws NullPointerException.
        return millisProvider.c();
    }
}
