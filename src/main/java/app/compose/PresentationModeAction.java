/*
 * Binds one PresentationMode to a selection callback. Calling it with no arguments reports that
 * mode to onSelect.
 */
package app.compose;

import com.cytavio.domain.entities.PresentationMode;

public final class PresentationModeAction implements yn.a_2 {
    public final yn.l_2 onSelect;
    public final PresentationMode mode;

    public PresentationModeAction(yn.l_2 onSelect, PresentationMode mode) {
        this.onSelect = onSelect;
        this.mode = mode;
    }

    @Override
    public final Object c() {
        this.onSelect.m(this.mode);
        return jn.b0_2.a;
    }
}
