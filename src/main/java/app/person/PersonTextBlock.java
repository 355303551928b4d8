/*
 * Replays PersonHeaderComposables.PersonInfoItem with all twelve captured values whenever invoked
 * with a Composer; PersonActionRow calls the same composable directly with its remembered
 * handlers.
 */
package app.person;

import core.Unit;

import functions.Function0;
import functions.Function2;

import graphics.ImageState;

import runtime.ComposeUtils;
import runtime.Composer;

import java.util.List;

public final class PersonTextBlock implements Function2 {

    public final String title;
    public final String subtitle;
    public final ImageState textStyle;
    public final int maxLines;
    public final List items;
    public final List icons;
    /**
     * Passed in the argument position where PersonActionRow supplies its arrow rotation.
     */
    public final float width;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedFlags;
    public final int defaultFlags;

    public PersonTextBlock(String title, String subtitle, ImageState textStyle, int maxLines
            , List items, List icons, float width, boolean enabled
            , Function0 onClick, Function0 onLongClick, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.items = items;
        this.icons = icons;
        this.width = width;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is set on the stored changedFlags before updateChangedFlags; defaultFlags goes
        // through unchanged, and changedArg is not read.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        PersonHeaderComposables.PersonInfoItem(this.title, this.subtitle, this.textStyle, this.maxLines, this.items, this.icons, this.width, this.enabled, this.onClick, this.onLongClick, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
