/*
 * A composable lambda that renders the settings screen variant taking view models. It passes six
 * captured view models, an action, a callback and a navigator, then the composer and changed flags
 * derived from 1. The second invoke argument is ignored, and the method returns Unit.
 */
package app.ui.screens;

import app.auth2.AuthSubmitViewModel2;
import app.auth2.RegistrationViewModel;
import app.viewmodel.NotificationSettingsViewModel;
import app.viewmodel.PreferencesViewModel;
import app.viewmodel2.LoadUserMovieDataViewModel;
import app.viewmodel2.SettingsViewModel;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsScreenKt2;
import f6.Navigator;
import i1.ComposeUtils;
import i1.Composer;
import jn.Unit;
import yn.Callback;
import yn.Function0;
import yn.Function2;

public final class SettingsSectionInvoker implements Function2 {
    /**
     * Each field holds the view model its declared type names; they are passed on in this declared
     * order.
     */
    public final AuthSubmitViewModel2 viewModel;
    public final SettingsViewModel interactor;
    public final NotificationSettingsViewModel mapper;
    public final RegistrationViewModel filter;
    public final LoadUserMovieDataViewModel source;
    public final PreferencesViewModel model;
    /**
     * The action and callback are handed to the screen untouched and never run here.
     */
    public final Function0 action;
    public final Callback callback;
    public final Navigator navigator;

    /**
     * The trailing int is accepted but not stored.
     */
    public SettingsSectionInvoker(AuthSubmitViewModel2 authSubmitViewModel2, SettingsViewModel settingsViewModel, NotificationSettingsViewModel notificationSettingsViewModel, RegistrationViewModel registrationViewModel, LoadUserMovieDataViewModel loadUserMovieDataViewModel, PreferencesViewModel preferencesViewModel, Function0 function0, Callback callback, Navigator navigator, int i) {
        this.viewModel = authSubmitViewModel2;
        this.interactor = settingsViewModel;
        this.mapper = notificationSettingsViewModel;
        this.filter = registrationViewModel;
        this.source = loadUserMovieDataViewModel;
        this.model = preferencesViewModel;
        this.action = function0;
        this.callback = callback;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;

        // The changed flags are always computed from the fixed value 1, whatever the caller
        // passed.
        int e = ComposeUtils.updateChangedFlags(1);
        // This calls the second-variant screen, not the one used by SettingsScreenLauncher; the
        // two take different argument lists.
        SettingsScreenKt2.SettingsScreen(this.viewModel, this.interactor, this.mapper, this.filter, this.source, this.model, this.action, this.callback, this.navigator, c, e);

        return Unit.INSTANCE;
    }
}
