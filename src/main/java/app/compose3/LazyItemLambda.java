/*
 * Replays PagingContent.ProgressIndicator with the captured modifier and the composer when
 * invoked, ignoring the Integer argument's value and returning b0_2.a.
 */
package app.compose3;

import i1.c3_2;
import i1.p_2;

import jn.b0_2;

import w1.k_2;

public final class LazyItemLambda implements yn.p_2 {
    public final k_2 modifier;
    public final int changed;

    public LazyItemLambda(k_2 modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).getClass();
        // changed gets its low bit set first, so 0 becomes 1.
        PagingContent.ProgressIndicator(this.modifier, composer, c3_2.s(this.changed | 1));
        return b0_2.a;
    }
}
