/*
 * When invoked, launches a coroutine in the captured scope that runs the
 * open-email-notifications-settings lambda with the navigator and activity. It returns Unit
 * immediately rather than awaiting completion.
 */
package app.ui.screens;

import android.app.Activity;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.OpenEmailNotificationsSettingsLambda;
import f6.Navigator;
import jn.Unit;
import yn.Function0;
import yq.CoroutineLauncher;
import yq.CoroutineScope;

public final class LaunchSettingsCoroutine implements Function0 {
    public final /* synthetic */ CoroutineScope scope;
    public final Navigator navigator;
    public final Activity activity;

    public /* synthetic */ LaunchSettingsCoroutine(CoroutineScope coroutineScope, Navigator navigator2, Activity activity2) {
        this.scope = coroutineScope;
        this.navigator = navigator2;
        this.activity = activity2;
    }

    @Override
    public final Object invoke() {
        // The mask 3 (bits 0 and 1) marks both null arguments as defaulted, so the launcher keeps
        // its default context and start mode.
        CoroutineLauncher.launch(this.scope, null, null, new OpenEmailNotificationsSettingsLambda(this.navigator, this.activity, null), 3);
        return Unit.INSTANCE;
    }
}
