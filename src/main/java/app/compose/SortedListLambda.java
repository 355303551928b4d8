/*
 * Stores all twelve arguments of a PresentationModeSortFilter call so that invoke can repeat it
 * with the composer taken from its first argument. The composer goes between onReverse and the
 * flags. changed gets bit 0 set and passes through c3_2.s, while defaults is passed as it is.
 * Fields mirror the constructor one to one, so adding a parameter means changing the constructor,
 * a field and the call.
 */
package app.compose;

import com.cytavio.domain.entities.PresentationMode;
import com.cytavio.domain.entities.SortType;

import i1.c3_2;
import i1.w1_2;

import java.util.List;

public final class SortedListLambda implements yn.p_2 {
    public final List sortTypes;
    public final SortType sortType;
    public final w1_2 state;
    public final w1.k_2 modifier;
    /**
     * A boxed Boolean, so null is a possible third value passed on unchanged.
     */
    public final Boolean reversed;
    public final List modes;
    public final PresentationMode mode;
    public final yn.l_2 onSortSelect;
    public final yn.l_2 onModeSelect;
    public final yn.a_2 onReverse;
    public final int changed;
    public final int defaults;

    public SortedListLambda(List sortTypes, SortType sortType, w1_2 state, w1.k_2 modifier, Boolean reversed, List modes, PresentationMode mode, yn.l_2 onSortSelect, yn.l_2 onModeSelect, yn.a_2 onReverse, int changed, int defaults) {
        this.sortTypes = sortTypes;
        this.sortType = sortType;
        this.state = state;
        this.modifier = modifier;
        this.reversed = reversed;
        this.modes = modes;
        this.mode = mode;
        this.onSortSelect = onSortSelect;
        this.onModeSelect = onModeSelect;
        this.onReverse = onReverse;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        PresentationModeSortFilterKt.PresentationModeSortFilter(this.sortTypes, this.sortType, this.state, this.modifier, this.reversed, this.modes, this.mode, this.onSortSelect, this.onModeSelect, this.onReverse, composer, c3_2.s(this.changed | 1), this.defaults);
        return jn.b0_2.a;
    }
}
