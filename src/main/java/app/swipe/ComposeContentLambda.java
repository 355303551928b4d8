/*
 * Captures every argument of a SwipeToDismiss call so that a composer can later invoke it as a
 * two-argument function, which replays the call with the stored values.
 */
package app.swipe;

import android.os.Parcelable;

import i1.c3_2;

import jn.b0_2;

import k0.e_2;

import q1.h_2;

import yn.l_2;
import yn.p_2;

public final class ComposeContentLambda implements p_2 {
    public final e_2 modifier;
    public final boolean enabled;
    public final Parcelable savedState;
    public final p_2 content;
    public final l_2 onAction;
    public final h_2 state;
    public final int flags;

    public ComposeContentLambda(e_2 modifier, boolean enabled, Parcelable savedState, p_2 content, l_2 onAction, h_2 state, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.savedState = savedState;
        this.content = content;
        this.onAction = onAction;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i1.p_2 composer = (i1.p_2) p1;
        ((Integer) p2).intValue();
        // The lowest bit is forced on before c3_2.s runs; for example, stored flags 6 become 7.
        int updatedFlags = c3_2.s(this.flags | 1);
        SwipeToDismissKt.SwipeToDismiss(this.modifier, this.enabled, this.savedState, this.content, this.onAction, this.state, composer, updatedFlags);
        return b0_2.a;
    }
}
