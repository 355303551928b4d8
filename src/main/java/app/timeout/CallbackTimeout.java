/*
 * A timeout that, whenever its delay is requested, runs the stored callback again and reports -1
 * instead of a delay.
 */
package app.timeout;

import jn.b0_2;

import yn.a_2;

public final class CallbackTimeout extends Timeout {
    public final a_2<b0_2> onTimeout;

    public CallbackTimeout(String name, boolean enabled, a_2<b0_2> onTimeout) {
        super(name, enabled);
        this.onTimeout = onTimeout;
    }

    @Override
    public long getDelayMillis() {
        onTimeout.c();
        return -1;
    }
}
