/*
 * A callback with two modes. Mode 0 gets the settings screen's lazily created auth view model and
 * connects it for the find-friends analytics event, using the given export parameters and the
 * screen's context. Any other mode applies the given item actions to the stored action holder,
 * with two zero arguments.
 */
package app.ui.screens;

import app.auth2.AuthSubmitViewModel2;
import app.export.ExportParams;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;
import jn.Lazy;
import jn.Unit;
import u2.ActionHolder;
import yn.Callback;
import zh.AnalyticsEvent;

public final class SettingsActionHandler implements Callback {
    public final /* synthetic */ int kind;
    public final Object target;

    public /* synthetic */ SettingsActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SettingsFragment this$0 = (SettingsFragment) this.target;
                ExportParams params = (ExportParams) obj;

                // Null parameters skip the connect call, and the method still returns Unit.
                if (params != null) {
                    ((AuthSubmitViewModel2) ((Lazy) this$0.authViewModel).getValue()).connect(AnalyticsEvent.FIND_FRIENDS, params, this$0.requireContext());
                }
                return Unit.INSTANCE;

            default:
                ActionHolder this$02 = (ActionHolder) this.target;
                // The argument must be an ItemActions instance; the holder is passed as its
                // receiver.
                ActionHolder.ItemActions.apply((ActionHolder.ItemActions) obj, this$02, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
