/*
 * When invoked, navigates the stored navigator to the fixed "settings/find_friends" route and
 * returns Unit; no arguments or state change the destination.
 */
package app.ui.screens;

import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;
import f6.Navigator;
import jn.Unit;
import yn.Function0;

public final class FindFriendsNavigation2 implements Function0 {

    public final Navigator navigator;

    public FindFriendsNavigation2(Navigator navigator2) {
        this.navigator = navigator2;
    }

    @Override
    public final Object invoke() {
        SettingsFragment.Tab tab = SettingsFragment.Tab.FEEDBACK;
        Navigator.navigate(this.navigator, "settings/find_friends");
        return Unit.INSTANCE;
    }
}
