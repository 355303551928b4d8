/*
 * Composes ProviderButtons.ProviderButton with a stored title resource, icon resource and click
 * callback, using the Composer from the first argument. It returns Unit.
 */
package app.ui.screens;

import callbacks.Callback0;
import callbacks.Callback2;

import core.Unit;

import runtime.ComposeUtils;
import runtime.Composer;

public final class SettingsItemContent implements Callback2 {
    public final int titleRes;
    public final int iconRes;
    public final Callback0 onClick;
    public final int changedFlags;

    @Override // callbacks.Callback2
    public final Object invoke(Object p1000, Object p1001) {
        Composer composer = (Composer) p1000;
        ((Integer) p1001).intValue();
        // ProviderButton takes the flags before the composer and the click callback last. Bit 0 is
        // set on the stored changed flags before updateChangedFlags. The second argument is
        // unboxed but not used.
        ProviderButtons.ProviderButton(this.titleRes, this.iconRes, ComposeUtils.updateChangedFlags(this.changedFlags | 1), composer, this.onClick);
        return Unit.INSTANCE;
    }

    public SettingsItemContent(int i, int i2, Callback0 callback0, int i3) {
        this.titleRes = i;
        this.iconRes = i2;
        this.onClick = callback0;
        this.changedFlags = i3;
    }
}
