/*
 * Builds a RemoteSettings from five injected providers: config store, installations, data store,
 * update callback and settings cache. Each get() call asks every provider once and constructs a
 * new RemoteSettings, so the providers decide whether those parts are shared or fresh.
 */
package sessions.settings;

import app.store.DataStore;
import app.store.SettingsConfigStore;

import di.Factory;
import di.InstanceFactory;
import di.SimpleProvider;

import inject.Provider;

import installations.Installations;

public final class RemoteSettingsProvider implements SimpleProvider {
    public final Provider<DataStore> cacheProvider;
    public final Provider<SettingsConfigStore> configProvider;
    public final Provider<Installations> installationsProvider;
    public final Provider<SettingsUpdateCallback> updaterProvider;
    public final Factory settingsCacheProvider;

    /**
     * Arguments map by position: the first goes to configProvider and the third and fourth to
     * cacheProvider and updaterProvider, so swapping them at a call site miswires RemoteSettings.
     */
    public RemoteSettingsProvider(Factory provider, InstanceFactory installationsProvider, Factory provider3, Factory provider4, Factory settingsCacheProvider) {
        this.configProvider = provider;
        this.installationsProvider = installationsProvider;
        this.cacheProvider = provider3;
        this.updaterProvider = provider4;
        this.settingsCacheProvider = settingsCacheProvider;
    }

    @Override
    public final Object get() {
        SettingsConfigStore settingsConfigStore = this.configProvider.get();
        Installations installations = this.installationsProvider.get();
        DataStore dataStore = this.cacheProvider.get();
        SettingsUpdateCallback settingsUpdateCallback = this.updaterProvider.get();
        // The settings-cache factory is untyped, so its result is cast here; an object that is not
        // a SettingsCache throws ClassCastException on this call.
        SettingsCache settingsCache = (SettingsCache) this.settingsCacheProvider.get();
        return new RemoteSettings(settingsConfigStore, installations, dataStore, settingsUpdateCallback, settingsCache);
    }
}
