/*
 * Navigates the stored Navigator to the "settings/find_friends_by_name" route each time it is
 * invoked and returns Unit. It keeps no other state, and repeated calls repeat the navigation.
 */
package app.ui.screens;

import callbacks.Callback0;

import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;

import core.Unit;

import nav.Navigator;

public final class FindFriendsNavigation implements Callback0 {
    public final Navigator navigator;

    @Override // callbacks.Callback0
    public final Object invoke() {
        SettingsFragment.Section section = SettingsFragment.Section.FEEDBACK;
        // navigate is static and takes the navigator as its first argument, so the stored field
        // must be non-null.
        Navigator.navigate(this.navigator, "settings/find_friends_by_name");
        return Unit.INSTANCE;
    }

    public FindFriendsNavigation(Navigator navigator) {
        this.navigator = navigator;
    }
}
