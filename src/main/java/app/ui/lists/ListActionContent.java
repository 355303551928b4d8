/*
 * Restart callback for a composable list section: it holds the list and two action callbacks taken
 * at construction, and each time it is invoked with a composer it re-runs Award.Content with them.
 */
package app.ui.lists;

import i1.Composer;
import i1.RecomposeScopeImplKt;

import java.util.List;

import jn.Unit;

import yn.Function1;
import yn.Function2;

public final class ListActionContent implements Function2 {
    public final Object items;
    public final Function1 firstAction;
    public final Function1 secondAction;

    public ListActionContent(List items, Function1 firstAction, Function1 secondAction, int changed) {
        this.items = items;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    // Restarts the composable with the forced change flag.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Number)changedObject).intValue();
        // The mask comes from the constant 1, not from a stored value, so every restart passes the
        // same flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        Award.Content((List)this.items, this.firstAction, this.secondAction, composer, flags);
        return Unit.INSTANCE;
    }
}
