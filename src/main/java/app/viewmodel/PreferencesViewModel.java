/*
 * Holds the given preferences and a settings string interactor that the constructor builds from
 * the auth API service, both kept for the lifetime of this view model.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import app.api.AuthApiService;
import com.cytavio.kinoriumapp.preferences.Preferences;
import app.settings.interactor.SettingsStringInteractor;

public final class PreferencesViewModel extends ViewModel {
    public final Preferences preferences;
    public final SettingsStringInteractor likeService;

    public PreferencesViewModel(AuthApiService authApiService, Preferences preferences) {
        this.preferences = preferences;
        this.likeService = new SettingsStringInteractor(authApiService);
    }
}
