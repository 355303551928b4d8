/*
 * Runs a settings update request, with a FetchErrorLogger as its error handler.
 */
package sessions.settings;

import java.util.Map;

public interface SettingsUpdateCallback {
    Object updateSettings(Map map, RemoteSettingsRequest remoteSettingsRequest, FetchErrorLogger fetchErrorLogger, RemoteSettingsFetchContext remoteSettingsFetchContext);
}
