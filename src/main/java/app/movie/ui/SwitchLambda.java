/*
 * One-argument lambda dispatching on variant. Variant 0 passes target to PersonContentKt.toggle.
 * Any other value calls SortFilterViewModel.update$default on target, with the argument cast to
 * Boolean, nulls for the two preceding parameters and 3 as the mask.
 */
package app.movie.ui;

import app.person.PersonContentKt;
import app.viewmodel.SortFilterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchLambda implements Function1 {
    public final int variant;
    public final Object target;

    public SwitchLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                PersonContentKt.toggle((i1.w1_2) this.target);
                return Unit.INSTANCE;
            default:
                // The argument must be a Boolean or null, or the cast throws ClassCastException.
                SortFilterViewModel.update$default((SortFilterViewModel) this.target, null, null, (Boolean) obj, 3);
                return Unit.INSTANCE;
        }
    }
}
