/*
 * Runs one of two actions chosen by kind. Kind 0 navigates the stored Navigator to the
 * "settings/import" route and returns Unit. Any other kind enables the toggles of a SettingsHost
 * and returns Boolean.TRUE.
 */
package app.ui.screens;

import callbacks.Callback0;

import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;

import core.Unit;

import hosts.SettingsHost;

import nav.Navigator;

public final class SettingsImportAction implements Callback0 {
    public final int kind;
    public final Object target;

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The type of target must match kind: a Navigator for 0, a SettingsHost otherwise.
                // A mismatch fails the cast only when invoke runs.
                Navigator navigator = (Navigator) target;
                SettingsFragment.Section section = SettingsFragment.Section.FEEDBACK;
                Navigator.navigate(navigator, "settings/import");
                return Unit.INSTANCE;
            }
            default: {
                ((SettingsHost) target).toggles.setEnabled(true);
                return Boolean.TRUE;
            }
        }
    }

    public SettingsImportAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
