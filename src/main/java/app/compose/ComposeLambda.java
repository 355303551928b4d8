/*
 * Runs one of two Compose callbacks, chosen by kind, and returns b0_2.a from each. Kind 0 renders
 * CommentItemKt.CommentStatus for a UserStatusEvent payload. Any other kind treats the payload as
 * an item provider and draws one item from its interval list.
 */
package app.compose;

import app.eventlist.ui.UserStatusEvent;

import i1.c3_2;

import jn.b0_2;

import l0.j2_2;

public final class ComposeLambda implements yn.p_2 {
    public final int kind;
    public final Object payload;
    public final int flags;

    public ComposeLambda(int flags, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                CommentItemKt.CommentStatus((UserStatusEvent) payload, (i1.p_2) composer, c3_2.s(flags | 1));
                return b0_2.a;
            default: {
                // Composes the lazy list item at index flags within its interval.
                k0.q_2 itemProvider = (k0.q_2) this.payload;
                i1.p_2 composer2 = (i1.p_2) composer;
                // Only the default branch reads the second argument, and there it must be an
                // Integer. Kind 0 ignores it.
                int flag = (Integer) changed;
                if (composer2.D(flag & 1, (flag & 3) != 2)) {
                    j2_2<k0.j_2> intervals = itemProvider.b.a;
                    int index = this.flags;
                    l0.h_2 group = intervals.b(index);
                    // offset is index minus group.a. For example, index 7 with group.a of 5 gives
                    // offset 2.
                    int offset = index - group.a;
                    ((k0.j_2) group.c).c.t(itemProvider.c, offset, composer2, 0);
                } else {
                    composer2.x();
                }
                return b0_2.a;
            }
        }
    }

}
