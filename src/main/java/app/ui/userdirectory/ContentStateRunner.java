/*
 * Restart callback that re-invokes ListPickerComposables.PersonalListPicker with the mutable state
 * captured at construction and the composer it is given, then returns Unit.
 */
package app.ui.userdirectory;

import i1.Composer;
import i1.MutableState;
import i1.RecomposeScopeImplKt;

import jn.Unit;

import yn.Function2;

public final class ContentStateRunner implements Function2 {
    public final MutableState state;

    public ContentStateRunner(int variant, MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Number)changedObject).intValue();
        // The flags come from the constant 7, not from the incoming change value, so every restart
        // passes the same mask.
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        ListPickerComposables.PersonalListPicker(this.state, composer, flags);
        return Unit.INSTANCE;
    }
}
