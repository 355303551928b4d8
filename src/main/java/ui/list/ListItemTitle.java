/*
 * Draws one tab's title as 17sp bold text with zero letter spacing. The text is blue when
 * isSelected is true and the pager's current page equals index, and the theme text color
 * otherwise. Example: with isSelected true and current page 2, the title at index 2 turns blue and
 * the one at index 1 keeps the text color.
 */
package ui.list;

import app.colors.ColorsKt;

import app.compose.runtime.Composer;

import app.material.PagerState;

import app.resources.ColorResolver;

import app.text.FontWeight;

import app.units.TextUnits;

import app.wrappers.ColorSchemeTokens;
import app.wrappers.LocalColors;
import app.wrappers.LocalTextStyleKey;

import com.cytavio.kinoriumapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemTitle implements Function2 {

    public final boolean isSelected;
    public final PagerState pagerState;
    public final int index;
    public final String title;

    public ListItemTitle(boolean coordinateTabsWithContent, PagerState pagerState, int index, String title) {
        this.isSelected = coordinateTabsWithContent;
        this.pagerState = pagerState;
        this.index = index;
        this.title = title;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = (int) o2;
        // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2; when it
        // declines, the earlier output is kept through skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            long fontSize = TextUnits.sp(17);
            FontWeight fontWeight = FontWeight.Bold;
            long letterSpacing = TextUnits.sp(0);
            long color;
            // Each color branch sits in its own replaceable group with a distinct key, so a switch
            // between blue and theme color replaces that group instead of mismatching the slots.
            if (isSelected && pagerState.getCurrentPage() == index) {
                composer.startReplaceableGroup(-1727331734);
                color = ColorResolver.resolve(R.color.blueStatusColor, composer);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1727327761);
                color = ColorsKt.textColor((ColorSchemeTokens) composer.consume(LocalColors.current), composer);
                composer.endReplaceableGroup();
            }
            LocalTextStyleKey.Text(title, null, color, fontSize, fontWeight, null, letterSpacing, null, null, 0L, 0, false, 0, 0, null, null, composer, 12782592, 0, 130898);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
