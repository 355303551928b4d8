/*
 * Writes a Boolean toggle value into the settings view model under SettingType.CRITICS and returns
 * Unit. The argument must be a non-null Boolean, or the cast or unboxing fails.
 */
package app.ui.screens;

import callbacks.Callback;

import core.Unit;

import model.SettingType;

import app.viewmodel2.SettingsViewModel;

public final class CriticsToggle implements Callback {
    public final SettingsViewModel viewModel;

    @Override // callbacks.Callback
    public final Object invoke(Object p10) {
        this.viewModel.setUserSettings(SettingType.CRITICS, ((Boolean) p10).booleanValue());
        return Unit.INSTANCE;
    }

    public CriticsToggle(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }
}
