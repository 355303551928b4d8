/*
 * Adapts a one-argument boolean callback into a call of a two-argument action, so the action
 * receives both the stored export parameters and the boolean. It always returns Unit.
 */
package app.ui.screens;

import app.export.ExportParams;
import jn.Unit;
import yn.Callback;
import yn.Function2;

public final class BooleanActionBinder implements Callback {
    public final Function2 action;
    public final ExportParams item;

    public BooleanActionBinder(Function2 function2, ExportParams exportParams) {
        this.action = function2;
        this.item = exportParams;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean, or the cast or unboxing throws before the
        // action runs.
        boolean z = ((Boolean) obj).booleanValue();

        this.action.invoke(this.item, Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}
