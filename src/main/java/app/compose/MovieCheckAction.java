/*
 * On click, builds a new AuthNeededCommentLambda from the navigator, the status event and the
 * context. It hands that lambda to yq.f_2.c with the captured scope, but only when the event has a
 * movie.
 */
package app.compose;

import android.content.Context;

import app.eventlist.ui.UserStatusEvent;

public final class MovieCheckAction implements yn.a_2 {
    public final Context context;
    public final UserStatusEvent statusEvent;
    public final f6.d0_2 navigator;
    public final yq.h0_2 scope;

    public MovieCheckAction(UserStatusEvent statusEvent, yq.h0_2 scope, f6.d0_2 navigator, Context context) {
        this.statusEvent = statusEvent;
        this.scope = scope;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final Object c() {
        UserStatusEvent statusEvent = this.statusEvent;
        // An event without a movie makes the click a no-op, and nothing is launched.
        if (statusEvent.event.getMovie() == null) {
            return jn.b0_2.a;
        }
        yq.f_2.c(this.scope, null, null, new AuthNeededCommentLambda(this.navigator, statusEvent, this.context, null), 3);
        return jn.b0_2.a;
    }
}
