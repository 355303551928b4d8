/*
 * Writes false to the held MutableState on every invoke, whatever it held before, so repeated
 * calls change nothing further; returns Unit.INSTANCE.
 */
package app.extension;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0<Unit> {
    public final MutableState<Boolean> state;

    public ResetFlagAction(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
