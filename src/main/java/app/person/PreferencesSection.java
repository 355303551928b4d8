/*
 * Calls PersonInfoBlock.PersonInfoSection again with the stored preferences and sections each time
 * the composer invokes this lambda.
 */
package app.person;

import com.cytavio.kinoriumapp.preferences.Preferences;

import i1.c3_2;

public final class PreferencesSection implements yn.Function2 {
    public final Preferences preferences;
    public final app.info.Sections sections;

    public PreferencesSection(Preferences preferences, app.info.Sections sections, int changed) {
        this.preferences = preferences;
        this.sections = sections;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags always come from c3_2.s(1), whatever changedArg holds.
        int $changed = c3_2.s(1);
        PersonInfoBlock.PersonInfoSection(this.preferences, this.sections, $composer, $changed);
        return jn.Unit.INSTANCE;
    }
}
