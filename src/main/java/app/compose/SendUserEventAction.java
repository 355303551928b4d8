/*
 * On click, maps the captured event's user through UserMappersKt.toBaseUser. It wraps the result
 * in an ActionGlobalUserFragment and passes that to the navigator.
 */
package app.compose;

import com.cytavio.kinoriumapp.domain.entities.StatusEvent;
import com.cytavio.kinoriumapp.domain.entities.UserMappersKt;

import app.eventlist.ui.UserStatusEvent;
import app.navigation.ActionGlobalUserFragment;

public final class SendUserEventAction implements yn.a_2 {
    public final UserStatusEvent statusEvent;
    public final f6.d0_2 navigator;

    public SendUserEventAction(UserStatusEvent statusEvent, f6.d0_2 navigator) {
        this.statusEvent = statusEvent;
        this.navigator = navigator;
    }

    @Override
    public final Object c() {
        StatusEvent event = this.statusEvent.event;
        // Nothing happens when the event has no user or the navigator is null. getUser is called
        // twice, once to test and once to map.
        if (event.getUser() != null) {
            f6.d0_2 navigator = this.navigator;
            if (navigator == null) {
                return jn.b0_2.a;
            }
            navigator.e(new ActionGlobalUserFragment(UserMappersKt.toBaseUser(event.getUser())));
        }
        return jn.b0_2.a;
    }
}
