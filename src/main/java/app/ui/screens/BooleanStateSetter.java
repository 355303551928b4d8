/*
 * Callback that writes each Boolean it receives into the wrapped MutableState and returns Unit.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter implements Function1<Boolean, Unit> {
    public final MutableState<Boolean> state;

    public BooleanStateSetter(MutableState<Boolean> mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        Boolean bool = obj;
        // Unboxing first means a null argument throws NullPointerException before the state is
        // written.
        bool.booleanValue();
        this.state.setValue(bool);
        return Unit.INSTANCE;
    }
}
