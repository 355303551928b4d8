/*
 * A zero-argument supplier with four modes. Mode 0 navigates back and returns Unit. Mode 1 returns
 * the current item count of a ListHolder. Mode 2 maps a RemoteAction through ActionMapper. Any
 * other mode returns the value of a mutable state and fails if it is null.
 */
package app.ui.screens;

import android.app.RemoteAction;
import app.photos.ListHolder;
import f6.Navigator;
import i1.MutableState;
import jn.Unit;
import kotlin.KotlinNothingValueException;
import u2.NonNullValue;
import v0.ActionMapper;
import h0.Logger2;
import yn.Function0;

public final /* synthetic */ class ValueSupplier implements Function0 {
    public final /* synthetic */ int mode;
    public final Object target;

    public /* synthetic */ ValueSupplier(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((Navigator) this.target).navigateBack();
                return Unit.INSTANCE;
            case 1:
                // The count is taken when invoke runs, so later list changes show on the next
                // call.
                return Integer.valueOf(((ListHolder) this.target).getItems().size());
            case 2:
                return ActionMapper.map((RemoteAction) this.target);
            default:
                NonNullValue value = (NonNullValue) ((MutableState) this.target).getValue();
                // A null value goes to throwIllegalState; the explicit throw after it ensures the
                // branch never returns null even if that call returns.
                if (value == null) {
                    Logger2.throwIllegalState("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
        }
    }
}
