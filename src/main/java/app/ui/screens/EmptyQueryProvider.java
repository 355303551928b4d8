/*
 * Returns the result of androidx.lifecycle.f1_2.l called with an empty string, on every invoke.
 */
package app.ui.screens;

import callbacks.Callback0;

public final class EmptyQueryProvider implements Callback0 {
    @Override // callbacks.Callback0
    public final Object invoke() {
        return androidx.lifecycle.f1_2.l("");
    }
}
