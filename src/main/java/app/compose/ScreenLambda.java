/*
 * Captures a status event, a highlight flag, a compact flag and a navigator. On invoke it calls
 * CommentItemKt.commentItem with them, the composer from its first argument and c3_2.s(433) as
 * flags. The second invoke argument is not read.
 */
package app.compose;

import app.eventlist.ui.UserStatusEvent;

import i1.c3_2;

public final class ScreenLambda implements yn.p_2 {
    public final UserStatusEvent statusEvent;
    public final boolean highlighted;
    public final boolean compact;
    public final f6.d0_2 navigator;

    public ScreenLambda(UserStatusEvent statusEvent, boolean highlighted, boolean compact, f6.d0_2 navigator, int changed) {
        this.statusEvent = statusEvent;
        this.highlighted = highlighted;
        this.compact = compact;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        CommentItemKt.commentItem(this.statusEvent, this.highlighted, this.compact, this.navigator, composer, c3_2.s(433));
        return jn.b0_2.a;
    }
}
