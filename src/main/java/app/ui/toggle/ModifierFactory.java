/*
 * Appends a toggle modifier to the given one, chosen by the kind of State. A ToggleUser goes
 * straight into a ToggleModifierElement, and null gives an element with no state. Any other State
 * is wrapped in a ComposedModifier so that an interaction source can be remembered during
 * composition.
 */
package app.ui.toggle;

import foundation.State;
import foundation.ToggleUser;

import settings.SettingsCallback;

import app.compose3.ComposedModifierElement;
import app.compose3.Modifier;

import functions.Function0;

public final class ModifierFactory {
    public static final Modifier createModifier(Modifier modifier, boolean z, State state, boolean z2, SettingsCallback settingsCallback, Function0 function0) {
        Modifier composedModifierElement;
        if (state instanceof ToggleUser) {
            composedModifierElement = new ToggleModifierElement(z, null, (ToggleUser) state, z2, settingsCallback, function0);
        } else if (state == null) {
            composedModifierElement = new ToggleModifierElement(z, null, null, z2, settingsCallback, function0);
        } else {
            ComposedModifier composedModifier = new ComposedModifier(state, z, z2, settingsCallback, function0);
            composedModifierElement = new ComposedModifierElement(composedModifier);
        }
        return modifier.then(composedModifierElement);
    }
}
