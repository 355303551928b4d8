/*
 * Continuation object for SessionsSettings.updateSettings. On resumption invokeSuspend keeps the
 * incoming result, sets the top bit of label and re-enters updateSettings with itself. settings is
 * a second SessionsSettings slot on this object, separate from the one given to the constructor.
 */
package sessions.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SessionsSettings", f = "SessionsSettings.kt", l = {98, 99}, m = "updateSettings")
public final class UpdateSettingsContinuation extends ContinuationImpl {
    public Object result;
    public final SessionsSettings sessionsSettings;
    public int label;
    public SessionsSettings settings;

    public UpdateSettingsContinuation(SessionsSettings sessionsSettings, ContinuationImpl completion) {
        super(completion);
        this.sessionsSettings = sessionsSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.sessionsSettings.updateSettings(this);
    }
}
