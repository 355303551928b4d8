/*
 * Draws MovieListItemCards.MovieItemPlaceholder whenever it is invoked with a composer; it
 * captures no state and always passes flags from updateChangedFlags(1).
 */
package movielist;

import i1.Composer;
import i1.c3_2;
import jn.Unit;
import yn.Function2;

public final class PlaceholderComposable implements Function2 {
    @Override // yn.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags come before the composer in this call, the reverse of the other wrappers here.
        MovieListItemCards.MovieItemPlaceholder(c3_2.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
