package app.auth;

import com.facebook.litho.f1_2;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment;
import defaults.SecondaryDefault;
import functions.Function0;

public final class RegistrationFlagProvider implements Function0 {
    public final int kind;

    public RegistrationFlagProvider(int kind) {
        this.kind = kind;
    }

    // kind selects which of the shared bodies runs
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    String requestKey = RegistrationFragment.requestKey;
                    // Kind 0 gives a new holder starting at false; any other kind returns the
                    // shared SecondaryDefault value.
                    return new f1_2<>(Boolean.FALSE);
                }
            default:
                return SecondaryDefault.VALUE;
        }
    }
}
