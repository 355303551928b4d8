/*
 * Click callback that runs a supplied action when one is given and otherwise toggles a
 * MutableState through PersonContentKt.toggle; PersonActionRow remembers it as its item click
 * handler.
 */
package app.person;

import core.Unit;
import functions.Function0;
import runtime.MutableState;

public final class ClickHandlerAction implements Function0 {

    public final Function0 action;
    public final MutableState state;

    public ClickHandlerAction(Function0 action, MutableState state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Function0 action = this.action;
        if (action != null) {
            action.invoke();
        } else {
            PersonContentKt.toggle(this.state);
        }

        return Unit.INSTANCE;
    }
}
