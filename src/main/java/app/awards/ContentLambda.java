/*
 * Lets AwardItem be drawn for one nominee through a two-argument invoke. p1 is cast to the
 * composer, p2 is ignored, and the flags constructor argument is dropped.
 */
package app.awards;

import app.viewmodel.AwardViewModel;

import i1.c3_2;

import jn.b0_2;

import yn.l_2;
import yn.p_2;

public final class ContentLambda implements p_2 {
    public final AwardViewModel.AwardListItem.NomineeItem holder;
    public final l_2 callback;

    public ContentLambda(AwardViewModel.AwardListItem.NomineeItem nomineeItem, l_2 callback, int flags) {
        this.holder = nomineeItem;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i1.p_2 composer = (i1.p_2) p1;
        // AwardItem receives the value from c3_2.s(1), not p2.
        int n = c3_2.s(1);

        AwardItemKt.AwardItem(this.holder, this.callback, composer, n);
        return b0_2.a;
    }
}
