/*
 * When invoked, calls the stored callback with the negation of the checked value captured at
 * construction: true yields false, false yields true.
 */
package app.ui.toggle;

import core.Unit;

import functions.Callback;
import functions.Function0;

public final class ToggleCallback implements Function0 {
    public final Callback $onCheckedChange;
    public final boolean $checked;

    public ToggleCallback(Callback callback, boolean z) {
        this.$onCheckedChange = callback;
        this.$checked = z;
    }

    @Override
    public final Object invoke() {
        Boolean boolValueOf = !this.$checked;
        this.$onCheckedChange.invoke(boolValueOf);
        return Unit.INSTANCE;
    }
}
