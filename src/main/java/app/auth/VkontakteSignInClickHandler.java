package app.auth;

import analytics.AnalyticsEvent;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthFragment;
import app.export.ExportParams;
import functions.Function0;
import runtime.Unit;

public final class VkontakteSignInClickHandler implements Function0 {
    public final AuthFragment $this_inflateComponent;

    public VkontakteSignInClickHandler(AuthFragment $receiver) {
        this.$this_inflateComponent = $receiver;
    }

    @Override
    public final Object invoke() {
        // Each click starts a VKontakte sign-in through the fragment's view model, tagged with the
        // AUTH event; returns Unit as Function0 requires.
        AuthFragment $this$apply = this.$this_inflateComponent;
        $this$apply.getViewModel().signIn(AnalyticsEvent.AUTH, ExportParams.VKONTAKTE, $this$apply.Q());
        return Unit.INSTANCE;
    }
}
