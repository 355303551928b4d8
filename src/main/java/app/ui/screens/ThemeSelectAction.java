/*
 * Binds one Theme to a selection callback. invoke passes the stored theme to onThemeSelected and
 * returns Unit, so each theme option can carry its own click action.
 */
package app.ui.screens;

import com.cytavio.domain.entities.Theme;

import callbacks.Callback;
import callbacks.Callback0;

import core.Unit;

public final class ThemeSelectAction implements Callback0 {
    public final Callback onThemeSelected;
    public final Theme theme;

    @Override // callbacks.Callback0
    public final Object invoke() {
        this.onThemeSelected.invoke(this.theme);
        return Unit.INSTANCE;
    }

    public ThemeSelectAction(Callback callback, Theme theme) {
        this.onThemeSelected = callback;
        this.theme = theme;
    }
}
