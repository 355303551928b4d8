/*
 * Holds the same arguments as ListSectionRecomposer and restarts TitledSection the same way.
 * invoke takes the composer from its first argument and ignores the second. It sets bit 0 of the
 * stored changed mask before updateChangedFlags and passes defaultsFlags as stored, along with the
 * title, items, label, subtitle, style, trailing, text style, color and icon.
 */
package ui.list;

import app.compose.runtime.Composer;
import app.compose.runtime.Recomposer;

import app.layout.TextStyle;

import app.movie.ui.FullCastSectionItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSectionRecomposerAlt implements Function2 {

    public final String title;
    public final List items;
    public final Function1 itemLabel;
    public final Function1 itemSubtitle;
    public final FullCastSectionItem style;
    public final Function1 trailing;
    public final TextStyle textStyle;
    public final long color;
    public final Function1 icon;
    public final int changed;
    public final int defaultsFlags;

    /**
     * Argument order matches TitledSection's parameters, so each stored value returns to its
     * original position when invoke runs.
     */
    public ListSectionRecomposerAlt(String title, List items, Function1 itemLabel, Function1 itemSubtitle, FullCastSectionItem style, Function1 trailing, TextStyle textStyle, long color, Function1 icon, int changed, int defaultsFlags) {
        this.title = title;
        this.items = items;
        this.itemLabel = itemLabel;
        this.itemSubtitle = itemSubtitle;
        this.style = style;
        this.trailing = trailing;
        this.textStyle = textStyle;
        this.color = color;
        this.icon = icon;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        TitledSectionKt.TitledSection(this.title, items, itemLabel, itemSubtitle, style, trailing, textStyle, color, icon, composer, Recomposer.updateChangedFlags(changed | 1), defaultsFlags);
        return Unit.INSTANCE;
    }
}
