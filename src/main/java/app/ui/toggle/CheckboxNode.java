/*
 * Checkbox toggle node that keeps its checked value and change callback. It gives ToggleBase a
 * ToggleCallback, which reports the opposite of the checked value passed to the constructor.
 * applySemantics publishes the toggle state, the checkbox role, an optional state description and
 * a click action into the SettingsStore.
 */
package app.ui.toggle;

import foundation.ToggleBase;

import settings.SettingsAction;
import settings.SettingsActions;
import settings.SettingsCallback;
import settings.SettingsKeys;
import settings.SettingsPrefs;
import settings.SettingsStore;

import app.ui.screens.SettingsValueSetter;

import factory.ReferenceAdapter;

import interaction.InteractionSource;

import state.ToggleState;

import reflect.KProperty;

import core.Unit;

import content.Role;
import content.ToggleableState;
import content.ToggleableStates;

import functions.Callback;

public final class CheckboxNode extends ToggleBase {
    public boolean checked;
    public Callback<? super Boolean, Unit> onCheckedChange;
    public final ReferenceAdapter delegate;

    public CheckboxNode(boolean z, InteractionSource interactionSource, boolean z2, SettingsCallback settingsCallback, Callback callback) {
        // The ToggleCallback captures z, so it passes !z even if checked is changed later.
        super(interactionSource, null, false, z2, null, settingsCallback, new ToggleCallback(callback, z));
        this.checked = z;
        this.onCheckedChange = callback;
        this.delegate = new ReferenceAdapter(1, this);
    }

    @Override
    public void applySemantics(SettingsStore store) {
        // Maps true to ToggleState.On and false to ToggleState.Off.
        ToggleState toggleState = this.checked ? ToggleState.On : ToggleState.Off;
        KProperty<Object>[] properties = SettingsPrefs.PROPERTIES;
        store.set(SettingsKeys.TOGGLE_STATE, toggleState);
        store.set(SettingsKeys.ROLE, Role.Companion.Checkbox);
        ToggleableState toggleableState = ToggleableStates.of(this.checked);
        // ToggleableStates.of may return null, and the state description is set only for a
        // non-null result.
        if (toggleableState != null) {
            store.set(SettingsKeys.STATE_DESCRIPTION, toggleableState);
        }
        // The click action wraps a SettingsValueSetter bound to this same store.
        store.set(SettingsActions.ON_CLICK, new SettingsAction<>(null, new SettingsValueSetter(1, store)));
    }
}
