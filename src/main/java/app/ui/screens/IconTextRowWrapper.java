/*
 * Holds every argument of one SettingsRow call so the row can be composed again later.
 * SettingsRowComposables registers an instance as the update block of the row's recompose scope.
 * invoke takes the Composer from its first argument and replays SettingsRow with the stored
 * values.
 */
package app.ui.screens;

import callbacks.Callback2;
import callbacks.Callback3;

import core.Unit;

import runtime.ComposeUtils;
import runtime.Composer;

import app.compose3.Modifier;

public final class IconTextRowWrapper implements Callback2 {
    /**
     * Passed to SettingsRow as showArrow.
     */
    public final boolean enabled;
    public final int titleRes;
    /**
     * Passed to SettingsRow as its modifier, not as a click callback.
     */
    public final Modifier onClick;
    /**
     * Passed to SettingsRow as the title text color.
     */
    public final long subtitle;
    public final Integer subtitleRes;
    public final Callback3 trailing;
    public final int changedFlags;
    public final int defaultFlags;

    @Override // callbacks.Callback2
    public final Object invoke(Object p1000, Object p1001) {
        Composer composer = (Composer) p1000;
        ((Integer) p1001).getClass();
        // Sets bit 0 of the stored changed flags before updateChangedFlags and passes the stored
        // defaults unchanged. Defaulted parameters are therefore re-defaulted on replay. The
        // second Integer argument is only cast and its value is not read.
        SettingsRowComposables.SettingsRow(this.titleRes, this.onClick, this.subtitle, this.subtitleRes, this.enabled, this.trailing, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }

    public IconTextRowWrapper(int i, Modifier modifier, long j, Integer num, boolean z, Callback3 callback3, int i2, int i3) {
        this.titleRes = i;
        this.onClick = modifier;
        this.subtitle = j;
        this.subtitleRes = num;
        this.enabled = z;
        this.trailing = callback3;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }
}
