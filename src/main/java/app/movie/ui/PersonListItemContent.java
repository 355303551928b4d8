/*
 * Deferred call to CastSectionKt.PersonCastItem. It forwards person, state, groups, listState,
 * modifier, id and onClick in that order, followed by the composer and two int values.
 */
package app.movie.ui;

import app.ui3.RoundedImagePostprocessor;

import com.cytavio.kinoriumapp.domain.entities.PersonListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w1.k_2;

public final class PersonListItemContent implements Function2 {
    public final PersonListItem person;
    public final FullCastSectionItem state;
    public final RoundedImagePostprocessor groups;
    public final i0.v2_2 listState;
    public final k_2 modifier;
    public final long id;
    public final Function1 onClick;
    /**
     * mask and flags are fixed at construction: mask feeds the computed argument, and flags is
     * passed through unchanged as the last argument.
     */
    public final int mask;
    public final int flags;

    public PersonListItemContent(PersonListItem fields, FullCastSectionItem fields2, RoundedImagePostprocessor propagate, i0.v2_2 lazyListState, k_2 modifier, long j, Function1 function1, int i, int i2) {
        this.person = fields;
        this.state = fields2;
        this.groups = propagate;
        this.listState = lazyListState;
        this.modifier = modifier;
        this.id = j;
        this.onClick = function1;
        this.mask = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        // mask is OR-ed with 1 before i1.c3_2.s, so bit 0 is always set in its input; for example,
        // mask 6 becomes 7.
        int updateChangedFlags = i1.c3_2.s(mask | 1);
        CastSectionKt.PersonCastItem(person, state, groups, listState, modifier, id, onClick, composer, updateChangedFlags, flags);
        return Unit.INSTANCE;
    }
}
