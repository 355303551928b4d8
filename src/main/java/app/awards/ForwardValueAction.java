/*
 * Each time it is invoked, reads the nomination field of the stored nominee item and passes it to
 * the callback. The callback gets the nomination by itself, not the whole item.
 */
package app.awards;

import app.model.Nomination;

import app.viewmodel.AwardViewModel;

import jn.b0_2;

import yn.l_2;

public final class ForwardValueAction implements yn.a_2 {
    public final l_2 callback;
    public final AwardViewModel.AwardListItem.NomineeItem holder;

    public ForwardValueAction(l_2 callback, AwardViewModel.AwardListItem.NomineeItem nomineeItem) {
        this.callback = callback;
        this.holder = nomineeItem;
    }

    @Override
    public final Object c() {
        Nomination nomination = this.holder.nomination;
        this.callback.m(nomination);
        return b0_2.a;
    }
}
