/*
 * Calls FilterChip.Render again with the stored isSelected flag and onSelect callback each time
 * the composer invokes this lambda.
 */
package app.person;

import i1.c3_2;

public final class SectionContent implements yn.Function2 {
    public final boolean isSelected;
    public final yn.Function1 onSelect;

    public SectionContent(boolean isSelected, yn.Function1 onSelect, int changed) {
        this.isSelected = isSelected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags always come from c3_2.s(1), not from changedArg.
        int $changed = c3_2.s(1);
        FilterChip.Render(this.isSelected, this.onSelect, $composer, $changed);
        return jn.Unit.INSTANCE;
    }
}
