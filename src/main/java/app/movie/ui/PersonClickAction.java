/*
 * No-argument callback that binds one PersonListItem to a one-argument click handler. Invoking it
 * calls the handler with that person and returns Unit.
 */
package app.movie.ui;

import com.cytavio.kinoriumapp.domain.entities.PersonListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PersonClickAction implements Function0 {
    public final Function1 onClick;
    public final PersonListItem person;

    public PersonClickAction(Function1 function1, PersonListItem fields) {
        this.onClick = function1;
        this.person = fields;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.person);
        return Unit.INSTANCE;
    }
}
