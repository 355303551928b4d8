/*
 * Settings source: enablement, sampling rate and expiry getters, plus a suspending fetch.
 */
package sessions.settings;

import app.time.ExpiryTime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingsSource {
    Object fetchSettings(Continuation<? super Unit> continuation);

    Boolean getEnabled();

    ExpiryTime getExpiresAt();

    Double getSamplingRate();
}
