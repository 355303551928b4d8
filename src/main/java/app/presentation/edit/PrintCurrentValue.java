package app.presentation.edit;

import i1.w1_2;

import m3.n0_2;

import yn.l_2;

public final class PrintCurrentValue implements yn.a_2 {
    public final l_2 printer;

    public final w1_2 valueState;

    public PrintCurrentValue(
            final w1_2 valueState,
            final l_2 printer
    ) {
        super();
        this.printer = printer;
        this.valueState = valueState;
    }

    @Override
    public final java.lang.Object c() {
        // Reads the state on every call, so the printer gets the value current at invocation.
        java.lang.String valueString = ((n0_2) this.valueState.getValue()).a.o;

        this.printer.m(valueString);

        return jn.b0_2.a;
    }
}
