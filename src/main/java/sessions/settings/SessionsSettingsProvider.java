/*
 * Combines a local and a remote SettingsSource into a new SessionsSettings on each get(). Both
 * sources are held as plain Objects and cast there: the local one must be a Provider and the
 * remote one a Factory, or get() throws ClassCastException.
 */
package sessions.settings;

import di.Factory;
import di.SimpleProvider;

import inject.Provider;

public final class SessionsSettingsProvider implements SimpleProvider {
    public final Object localSettingsProvider;
    public final Object remoteSettingsProvider;

    public SessionsSettingsProvider(Object localSettingsProvider, Object remoteSettingsProvider) {
        this.localSettingsProvider = localSettingsProvider;
        this.remoteSettingsProvider = remoteSettingsProvider;
    }

    @Override
    public Object get() {
        SettingsSource settingsSource = (SettingsSource) ((Provider) this.localSettingsProvider).get();
        SettingsSource settingsSource2 = (SettingsSource) ((Factory) this.remoteSettingsProvider).get();
        return new SessionsSettings(settingsSource, settingsSource2);
    }
}
