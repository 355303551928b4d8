/*
 * Writes a Boolean toggle value into the settings view model under SettingType.SERIES_EPISODES and
 * returns Unit. The argument must be a non-null Boolean, or the cast or unboxing fails.
 */
package app.ui.screens;

import callbacks.Callback;

import core.Unit;

import model.SettingType;

import app.viewmodel2.SettingsViewModel;

public final class SeriesEpisodesToggle implements Callback {
    public final SettingsViewModel viewModel;

    @Override // callbacks.Callback
    public final Object invoke(Object p10) {
        this.viewModel.setUserSettings(SettingType.SERIES_EPISODES, ((Boolean) p10).booleanValue());
        return Unit.INSTANCE;
    }

    public SeriesEpisodesToggle(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }
}
