/*
 * Replays MovieTextRows.TextCaption with a captured title, modifier, color and width whenever it
 * is invoked with a composer.
 */
package movielist;

import i1.Composer;
import i1.c3_2;
import jn.Unit;
import v3.Dp;
import w1.Modifier;
import yn.Function2;

public final class MovieTextComposable implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final long color;
    public final Dp width;
    public final int changed;

    /**
     * The sixth argument is stored as changed and reaches TextCaption as its last argument; the
     * fifth is not kept.
     */
    public MovieTextComposable(String title, Modifier modifier, long color, Dp width, int unusedChanged, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flag argument is always updateChangedFlags(1), so it does not depend on any stored
        // field.
        MovieTextRows.TextCaption(this.title, this.modifier, this.color, this.width, composer, c3_2.updateChangedFlags(1), this.changed);
        return Unit.INSTANCE;
    }
}
