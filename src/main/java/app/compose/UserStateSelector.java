/*
 * Ignores its argument and returns the event field of the captured UserStatusEvent, read at call
 * time.
 */
package app.compose;

import app.eventlist.ui.UserStatusEvent;

public final class UserStateSelector implements yn.l_2 {
    public final UserStatusEvent statusEvent;

    public UserStateSelector(UserStatusEvent statusEvent) {
        this.statusEvent = statusEvent;
    }

    @Override
    public final Object m(Object obj) {
        return this.statusEvent.event;
    }
}
