/*
 * Toggle node that forwards every constructor argument to ToggleBase, and in applySemantics writes
 * its checked field into the store under SettingsKeys.CHECKED.
 */
package app.ui.toggle;

import foundation.ToggleBase;
import foundation.ToggleUser;

import settings.SettingsCallback;
import settings.SettingsKeys;
import settings.SettingsPrefs;
import settings.SettingsStore;

import interaction.InteractionSource;

import reflect.KProperty;

import functions.Function0;

public final class ToggleableNode extends ToggleBase {
    /**
     * Not set by the constructor, so it starts false until assigned.
     */
    public boolean checked;

    public ToggleableNode(InteractionSource interactionSource, ToggleUser toggleUser, boolean z, boolean z2, String label, SettingsCallback settingsCallback, Function0 function0) {
        super(interactionSource, toggleUser, z, z2, label, settingsCallback, function0);
    }

    @Override
    public void applySemantics(SettingsStore store) {
        boolean z = this.checked;
        KProperty<Object>[] properties = SettingsPrefs.PROPERTIES;
        store.set(SettingsKeys.CHECKED, Boolean.valueOf(z));
    }
}
