/*
 * A composable body for the soundtrack screen: when invoked with a Composer, it calls
 * SoundtrackScreenKt.SoundtrackScreen with the stored SoundtrackListViewModel and Preferences, and
 * passes ComposeUtils.updateChangedFlags(1) as the screen's change flags.
 */
package app.ui.screens2;

import app.viewmodel.SoundtrackListViewModel;

import com.cytavio.kinoriumapp.preferences.Preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class PreferencesSection implements Function2 {
    public final SoundtrackListViewModel uiState;
    public final Preferences preferences;

    public PreferencesSection(SoundtrackListViewModel vm, Preferences prefs, int flags) {
        this.uiState = vm;
        this.preferences = prefs;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        SoundtrackScreenKt.SoundtrackScreen(this.uiState, this.preferences, composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
