/*
 * Function2 that redraws a PreferenceRow: invoke passes the stored title, description, selected
 * flag, click handler and Modifier to PreferenceRowKt.PreferenceRow, with the Composer it
 * receives.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InfoRowRunner implements Function2 {
    public final String $title;
    public final String $description;
    public final boolean $selected;
    public final Function0 $onClick;
    public final Modifier $modifier;
    /**
     * Caller's changed bits, kept so that each invoke derives its flags from them.
     */
    public final int $$changed;

    public InfoRowRunner(String title, String description, boolean selected, Function0 onClick, Modifier modifier, int changed) {
        this.$title = title;
        this.$description = description;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // Bit 0 is forced on before conversion, e.g. changed 6 becomes 7 and changed 7 stays 7.
        int flags = i1.c3_2.s(this.$$changed | 1);
        PreferenceRowKt.PreferenceRow(this.$title, this.$description, this.$selected, this.$onClick, this.$modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
