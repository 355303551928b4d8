/*
 * Contract for cached session settings: override values, enablement, and a suspending update from
 * new SessionConfigs.
 */
package sessions.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SettingsCache {

    Boolean getEnabledOverride();

    Integer getRestartTimeout();

    Double getSamplingRate();

    boolean isEnabled();

    Object updateConfigs(SessionConfigs sessionConfigs, ContinuationImpl continuation);
}
