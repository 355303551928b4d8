/*
 * Click callback that runs one of two bodies chosen by kind: kind 0 starts sign-in with the
 * ExportParams.APPLE provider and the AUTH analytics event, and any other kind hands off to
 * another no-argument function.
 */
package app.auth;

import analytics.AnalyticsEvent;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthFragment;
import app.export.ExportParams;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AppleSignInClickHandler implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public AppleSignInClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which of the shared bodies runs; target is cast accordingly
    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                {
                    AuthFragment $this$apply = (AuthFragment) this.target;
                    $this$apply.getViewModel().signIn(AnalyticsEvent.AUTH, ExportParams.APPLE, $this$apply.requireContext());
                    return Unit.INSTANCE;
                }
            default:
                // Any kind other than 0 needs target to be a Function0 whose result is a Unit;
                // otherwise the casts throw ClassCastException.
                return (Unit) ((Function0<?>) this.target).invoke();
        }
    }
}
