/*
 * Holds a rating and modifier so that a later two-argument invoke can call
 * RatingSummary.RenderRatingSummary with them and the composer it receives. The constructor does
 * not store its changed argument, and invoke reads but ignores its second argument.
 */
package app.ui.status;

import com.cytavio.kinoriumapp.domain.entities.Rating;

import i1.c3_2;

import jn.b0_2;

import w1.k_2;

import yn.p_2;

public final class RatingChipLambda implements p_2 {
    public final Rating rating;
    public final k_2 modifier;

    public RatingChipLambda(Rating rating, k_2 modifier, int changed) {
        this.rating = rating;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // The fixed value 1 goes through c3_2.s because no caller flags are kept to pass on.
        int updatedChanged = c3_2.s(1);
        RatingSummary.RenderRatingSummary(this.rating, this.modifier, composer, updatedChanged);
        return b0_2.a;
    }
}
