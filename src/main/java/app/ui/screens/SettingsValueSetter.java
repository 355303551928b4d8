/*
 * A callback with two modes. Mode 0 writes a Boolean argument into a MutableState and returns
 * Unit. Any other mode reads an optional boolean and, if it is present, stores it as On or Off
 * under the news email key in the settings store. It then returns whether a write happened.
 */
package app.ui.screens;

import e3.SettingsKey;
import e3.SettingsKeys;
import e3.SettingsPrefs;
import e3.SettingsStore;
import g3.ToggleState;
import go.KProperty;
import i1.MutableState;
import jn.Unit;
import x1.Optional;
import yn.Callback;

public final /* synthetic */ class SettingsValueSetter implements Callback {
    public final /* synthetic */ int mode;
    public final Object target;

    public /* synthetic */ SettingsValueSetter(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.valueOf(((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            default:
                SettingsStore settingsStore = (SettingsStore) this.target;

                Optional it = (Optional) obj;
                Boolean isEnabled = it.get();
                boolean z = false;
                // An empty optional writes nothing and returns false. For example, true stores On
                // and returns true, and false stores Off and returns true.
                if (isEnabled != null) {
                    ToggleState toggleState = isEnabled.booleanValue() ? ToggleState.On : ToggleState.Off;
                    KProperty<Object>[] kPropertyArr = SettingsPrefs.$$delegatedProperties;
                    SettingsKey settingsKey = SettingsKeys.newsEmailKey;
                    KProperty<Object> property = SettingsPrefs.$$delegatedProperties[25];
                    settingsStore.put(settingsKey, toggleState);
                    z = true;
                }
                // This branch returns a Boolean rather than Unit, unlike mode 0.
                return Boolean.valueOf(z);
        }
    }
}
