/*
 * Callback that sets SettingsKeys.CLEAR to Unit in the SettingsStore it receives, then returns
 * Unit.
 */
package app.ui.toggle;

import settings.SettingsKeys;
import settings.SettingsStore;

import core.Unit;

import functions.Callback;

public final class ClearAction implements Callback {
    public ClearAction() {
    }

    @Override
    public final Object invoke(Object obj) {
        ((SettingsStore) obj).set(SettingsKeys.CLEAR, (Object) Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
