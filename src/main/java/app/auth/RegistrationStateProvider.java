package app.auth;

import app.auth2.AuthFormItem;
import app.auth2.AuthFormState;
import collections.ListFactory;
import com.facebook.litho.f1_2;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment;
import defaults.PrimaryDefault;
import functions.Function0;

public final class RegistrationStateProvider implements Function0 {
    public final int kind;

    public RegistrationStateProvider(int kind) {
        this.kind = kind;
    }

    // kind selects which of the shared bodies runs
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    String requestKey = RegistrationFragment.requestKey;
                    // Kind 0 yields a fresh holder whose form starts with a single Idle item, so
                    // callers never share form state.
                    return new f1_2<>(new AuthFormState(ListFactory.listOf(AuthFormItem.Idle.INSTANCE)));
                }
            default:
                // Every other kind returns the shared PrimaryDefault value.
                return PrimaryDefault.VALUE;
        }
    }
}
