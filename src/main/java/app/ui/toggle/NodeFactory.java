/*
 * Wraps the toggle arguments in a ToggleNodeModifier, passing them through unchanged in the same
 * order.
 */
package app.ui.toggle;

import settings.SettingsCallback;

import interaction.InteractionSource;

import app.compose3.Modifier;

import functions.Callback;

public final class NodeFactory {
    public static final Modifier createNode(boolean z, InteractionSource interactionSource, boolean z2, SettingsCallback settingsCallback, Callback callback) {
        return new ToggleNodeModifier(z, interactionSource, z2, settingsCallback, callback);
    }
}
