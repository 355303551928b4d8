/*
 * A composable lambda that renders the import settings screen for the stored navigator. It ignores
 * its second argument and returns Unit.
 */
package app.ui.screens;

import com.cytavio.kinoriumapp.presentation.view.fragments.settings.ImportSettingsScreenKt;
import f6.Navigator;
import i1.ComposeUtils;
import i1.Composer;
import jn.Unit;
import yn.Function2;

public final class SettingsDialogInvoker implements Function2 {
    public final Navigator navigator;

    /**
     * The int argument is dropped; only the navigator is kept.
     */
    public SettingsDialogInvoker(Navigator navigator2, int i) {
        this.navigator = navigator2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;

        Navigator navigator2 = this.navigator;

        // The changed flags are always derived from the fixed value 1, not from flags passed by
        // the caller.
        int e = ComposeUtils.updateChangedFlags(1);
        ImportSettingsScreenKt.ImportSettingsScreen(navigator2, c, e);

        return Unit.INSTANCE;
    }
}
