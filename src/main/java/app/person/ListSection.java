/*
 * Calls AwardsSectionKt.AwardsSection again with the stored ui state and back callback each time
 * the composer invokes this lambda.
 */
package app.person;

import i1.c3_2;

public final class ListSection implements yn.Function2 {
    public final app.person.PersonPhotoListItem uiState;
    public final yn.Function0 onBack;

    public ListSection(app.person.PersonPhotoListItem personPhotoListItem, yn.Function0 onBack, int changed) {
        this.uiState = personPhotoListItem;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed on always come from c3_2.s(1), independent of changedArg.
        int $changed = c3_2.s(1);
        AwardsSectionKt.AwardsSection(this.uiState, this.onBack, $composer, $changed);
        return jn.Unit.INSTANCE;
    }
}
