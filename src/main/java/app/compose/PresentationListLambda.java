/*
 * Stores the arguments of a PresentationModeSelector call so that invoke can repeat it, taking the
 * composer from its first argument. The stored changed value gets bit 0 set before going through
 * c3_2.s, so 4 becomes 5.
 */
package app.compose;

import com.cytavio.domain.entities.PresentationMode;

import i1.c3_2;

import java.util.List;

public final class PresentationListLambda implements yn.p_2 {
    public final List modes;
    public final PresentationMode mode;
    public final yn.l_2 onSelect;
    public final w1.k_2 modifier;
    public final int changed;

    public PresentationListLambda(List modes, PresentationMode mode, yn.l_2 onSelect, w1.k_2 modifier, int changed) {
        this.modes = modes;
        this.mode = mode;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        PresentationModeSelectorKt.PresentationModeSelector(this.modes, this.mode, this.onSelect, this.modifier, composer, c3_2.s(this.changed | 1));
        return jn.b0_2.a;
    }
}
