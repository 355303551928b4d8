/*
 * Passes the current text of a text-field state to a printer callback whenever it is invoked as a
 * no-argument Kotlin function. The text is read from the state on every call, so each invoke
 * prints whatever the field holds at that moment rather than a value captured at construction.
 */
package app.presentation.edit;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class PrintCurrentValue implements Function0<Unit> {
    public final Function1<String, Unit> printer;

    public final MutableState<TextFieldValue> valueState;

    public PrintCurrentValue(
            final MutableState<TextFieldValue> valueState,
            final Function1<String, Unit> printer
    ) {
        super();
        this.printer = printer;
        this.valueState = valueState;
    }

    @Override
    public final Unit invoke() {
        java.lang.String valueString = this.valueState.getValue().getText();

        this.printer.invoke(valueString);

        return Unit.INSTANCE;
    }
}
