/*
 * Continuation object for SettingsCacheImpl.updateConfigs. On resumption invokeSuspend keeps the
 * incoming result, sets the top bit of label and calls updateConfigs again with a null configs
 * argument and itself as the continuation.
 */
package sessions.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SettingsCacheImpl", f = "SettingsCache.kt", l = 98, m = "updateConfigs")
public final class UpdateConfigsContinuation extends ContinuationImpl {
    public Object result;
    public final SettingsCacheImpl cache;
    public int label;

    public UpdateConfigsContinuation(SettingsCacheImpl settingsCacheImpl, ContinuationImpl completion) {
        super(completion);
        this.cache = settingsCacheImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.cache.updateConfigs(null, this);
    }
}
