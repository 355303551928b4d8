/*
 * Flips the held Boolean, true to false and false to true, by reading it and writing back the
 * negation; a null value throws NullPointerException when unboxed.
 */
package app.extension;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0<Unit> {
    public final MutableState<Boolean> state;

    public ToggleStateAction(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        MutableState<Boolean> mutableState = this.state;
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
