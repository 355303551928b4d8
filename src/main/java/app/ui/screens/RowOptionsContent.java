/*
 * Composes FriendsScreens.FriendsScreen with the stored user list action, auth state and
 * navigator, using the Composer passed as the first argument. It returns Unit.
 */
package app.ui.screens;

import callbacks.Callback2;

import core.Unit;

import app.model.UserList;

import app.auth2.AuthState;

import nav.Navigator;

import runtime.ComposeUtils;
import runtime.Composer;

public final class RowOptionsContent implements Callback2 {
    public final UserList.Action action;
    public final AuthState viewModelState;
    public final Navigator navigator;

    @Override // callbacks.Callback2
    public final Object invoke(Object p1000, Object p1001) {
        Composer composer = (Composer) p1000;
        ((Integer) p1001).getClass();
        // The changed flags are built from the constant 1, not from caller flags. No comparison
        // state for the three arguments is carried in. The second Integer argument is only cast.
        FriendsScreens.FriendsScreen(this.action, this.viewModelState, this.navigator, composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    public RowOptionsContent(UserList.Action action, AuthState authState, Navigator navigator, int i) {
        this.action = action;
        this.viewModelState = authState;
        this.navigator = navigator;
    }
}
