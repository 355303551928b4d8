/*
 * A composable lambda that dispatches on mode. Mode 0 renders the settings screen's content. Mode
 * 1 shows a dialog built with the stored Modifier. Any other mode renders the episode list
 * screen's content. Each branch reads the composer from the first argument, derives changed flags
 * from 1 and returns Unit.
 */
package app.ui.screens;

import com.cytavio.kinoriumapp.presentation.view.fragments.episodelist.EpisodeListFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;
import app.compose2.DialogHelper;
import i1.ComposeUtils;
import i1.Composer;
import w1.Modifier;
import jn.Unit;
import yn.Function2;

public final class SettingsSheetInvoker implements Function2 {
    public final /* synthetic */ int mode;
    public final Object target;

    /**
     * The first int is ignored; the mode comes from the second. Passing the values in the wrong
     * order picks the wrong branch.
     */
    public /* synthetic */ SettingsSheetInvoker(int i, int i2, Object obj) {
        this.mode = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                SettingsFragment this$0 = (SettingsFragment) this.target;
                Composer c = (Composer) obj;

                // renderContent takes the flags before the composer, while DialogHelper.show below
                // takes the composer before the flags.
                this$0.renderContent(ComposeUtils.updateChangedFlags(1), c);

                return Unit.INSTANCE;

            case 1:
                Modifier $signInWithGoogle = (Modifier) this.target;
                Composer c2 = (Composer) obj;

                DialogHelper.show($signInWithGoogle, c2, ComposeUtils.updateChangedFlags(1));

                return Unit.INSTANCE;

            default:
                EpisodeListFragment this$02 = (EpisodeListFragment) this.target;
                Composer c3 = (Composer) obj;

                this$02.renderContent(ComposeUtils.updateChangedFlags(1), c3);

                return Unit.INSTANCE;
        }
    }
}
