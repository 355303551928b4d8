/*
 * Runs one of three actions chosen by kind. Kind 0 navigates the stored Navigator to the
 * "settings/country" route and returns Unit. Kind 1 builds a person screen from a PersonFragment's
 * arguments and returns it. Any other kind refreshes a SettingsHost's toggles and returns
 * Boolean.TRUE.
 */
package app.ui.screens;

import callbacks.Callback0;

import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;

import ui.person.PersonFragmentArgs;

import core.Unit;

import helpers.NavigationHelper;

import hosts.SettingsHost;

import nav.Navigator;

public final class SettingsMenuAction implements Callback0 {
    public final int kind;
    public final Object target;

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Navigator navigator = (Navigator) target;
                SettingsFragment.Section section = SettingsFragment.Section.FEEDBACK;
                Navigator.navigate(navigator, "settings/country");
                return Unit.INSTANCE;
            }
            case 1: {
                PersonFragment personFragment = (PersonFragment) target;
                // Reads the fragment's args value, converts its person with toPerson, and returns
                // the screen that NavigationHelper.personScreen builds from it. Nothing is
                // navigated here.
                return NavigationHelper.personScreen(((PersonFragmentArgs) personFragment.args.getValue()).person.toPerson());
            }
            default: {
                ((SettingsHost) target).toggles.refresh();
                return Boolean.TRUE;
            }
        }
    }

    public SettingsMenuAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
