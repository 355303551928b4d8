/*
 * Holds the suspended state of EncryptedPreferenceProperty's setup step and resumes it by calling
 * initStateFlow again, passing itself as the continuation.
 */
package preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.preferences.PreferencesProperty", f = "Preferences.kt", l = 129, m = "setup$preferences_release", v = 1)
public final class SetupContinuation extends ContinuationImpl {
    public EncryptedPreferenceProperty outer;
    public Object result;
    public int label;
    public final EncryptedPreferenceProperty<Object> property;

    public SetupContinuation(EncryptedPreferenceProperty property, ContinuationImpl completion) {
        super(completion);
        this.property = property;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower bits of label unchanged. Together with storing
        // result, it happens before this object is handed back to initStateFlow.
        this.label |= 0x80000000;
        return property.initStateFlow(this);
    }
}
