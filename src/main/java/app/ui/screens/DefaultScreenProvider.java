/*
 * Returns the result of NavigationHelper.defaultScreen() on every invoke; it takes no arguments
 * and keeps no state.
 */
package app.ui.screens;

import callbacks.Callback0;

import helpers.NavigationHelper;

public final class DefaultScreenProvider implements Callback0 {
    @Override // callbacks.Callback0
    public final Object invoke() {
        return NavigationHelper.defaultScreen();
    }
}
