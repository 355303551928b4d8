/*
 * Replays MovieTextRows.ArrowTextButton with captured text, expanded flag, toggle callback,
 * modifier, color and width whenever it is invoked as a Function2 with a composer.
 */
package movielist;

import i1.Composer;
import i1.c3_2;
import jn.Unit;
import v3.Dp;
import w1.Modifier;
import yn.Function0;
import yn.Function2;

public final class MovieSummaryComposable implements Function2 {
    public final String text;
    public final boolean isExpanded;
    public final Function0 onToggle;
    public final Modifier modifier;
    /**
     * The color is a packed long and is forwarded as it is.
     */
    public final long color;
    public final Dp width;
    public final int changed;
    public final int defaults;

    public MovieSummaryComposable(String text, boolean isExpanded, Function0 onToggle, Modifier modifier, long color, Dp width, int changed, int defaults) {
        this.text = text;
        this.isExpanded = isExpanded;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // changed | 1 sets the low bit before updateChangedFlags (4 becomes 5); defaults is
        // forwarded exactly as captured.
        MovieTextRows.ArrowTextButton(this.text, this.isExpanded, this.onToggle, this.modifier, this.color, this.width, composer, c3_2.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
