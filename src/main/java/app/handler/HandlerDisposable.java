/*
 * Pairs a handler holder with one callback so that calling e() removes that callback from the
 * holder's handler.
 */
package app.handler;

import yq.y0_2;

public final class HandlerDisposable implements y0_2 {
    public final HandlerHolder handler;
    public final Runnable callback;

    public HandlerDisposable(HandlerHolder handler, Runnable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void e() {
        handler.handler.removeCallbacks(callback);
    }
}
