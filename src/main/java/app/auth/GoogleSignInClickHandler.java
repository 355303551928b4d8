/*
 * Click callback bound to one AuthFragment; invoking it asks the fragment's view model to sign in
 * with ExportParams.GOOGLE under the AUTH analytics event, passing the fragment's context, and
 * returns Unit.
 */
package app.auth;

import analytics.AnalyticsEvent;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthFragment;
import app.export.ExportParams;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class GoogleSignInClickHandler implements Function0<Unit> {
    public final AuthFragment $this_inflateComponent;

    public GoogleSignInClickHandler(AuthFragment $receiver) {
        this.$this_inflateComponent = $receiver;
    }

    @Override
    public final Unit invoke() {
        AuthFragment $this$apply = this.$this_inflateComponent;
        $this$apply.getViewModel().signIn(AnalyticsEvent.AUTH, ExportParams.GOOGLE, $this$apply.requireContext());
        return Unit.INSTANCE;
    }
}
