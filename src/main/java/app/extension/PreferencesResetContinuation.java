/*
 * Holds label, result, preferences and two long times for PreferencesKt.resetOnLaunch. r stores
 * the resumed value, flags label and re-enters resetOnLaunch with this object.
 */
package app.extension;

import com.cytavio.kinoriumapp.preferences.Preferences;

@pn.f_2(c = "com.cytavio.kinoriumapp.extension.PreferencesKt", f = "Preferences.kt", l = {347, 348, 363}, m = "resetOnLaunch", v = 1)
public final class PreferencesResetContinuation extends pn.d_2 {
    public int label;
    public Object result;
    public Preferences preferences;
    public long lastResetTime;
    public long lastSyncTime;

    @Override
    public final Object r(Object value) {
        this.result = value;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The return value of resetOnLaunch becomes r's result unchanged.
        return PreferencesKt.resetOnLaunch(null, this);
    }

    public PreferencesResetContinuation(nn.e_2 completion) {
        super(completion);
    }
}
