/*
 * Composes SearchUserResultScreens.SearchUserResultScreen for the stored navigator with the
 * Composer from the first argument. The second Integer argument is only cast, and the changed
 * flags are built from the constant 1, so no caller comparison state is carried in.
 */
package app.ui.screens;

import callbacks.Callback2;

import core.Unit;

import nav.Navigator;

import runtime.ComposeUtils;
import runtime.Composer;

public final class TitleRowContent implements Callback2 {
    public final Navigator navigator;

    @Override // callbacks.Callback2
    public final Object invoke(Object p1000, Object p1001) {
        Composer composer = (Composer) p1000;
        ((Integer) p1001).getClass();
        SearchUserResultScreens.SearchUserResultScreen(this.navigator, composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    public TitleRowContent(Navigator navigator, int i) {
        this.navigator = navigator;
    }
}
