/*
 * Avatar click handler created by StatusEventList. Whatever argument it receives, it forwards the
 * stored event's user to onUserClick.
 */
package app.movie.ui;

import app.model.User;

import com.cytavio.kinoriumapp.domain.entities.StatusEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserClickAction implements Function1 {
    public final StatusEvent statusEvent;
    public final Function1<User, Unit> onUserClick;

    public UserClickAction(StatusEvent fields, Function1<? super User, Unit> function1) {
        this.statusEvent = fields;
        this.onUserClick = (Function1<User, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        User user = this.statusEvent.getUser();
        // The user is read at call time, and a null user skips the callback entirely.
        if (user != null) {
            this.onUserClick.invoke(user);
        }
        return Unit.INSTANCE;
    }
}
