package app.auth;

import app.auth2.AuthFormItem;
import app.auth2.AuthFormState;
import java.util.Collections;
import com.facebook.litho.DynamicValue;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                    return new DynamicValue<>(new AuthFormState(Collections.singletonList(AuthFormItem.Idle.INSTANCE)));
                }
            default:
                // The other kinds were bodies of other merged lambdas, none of which this build
                // has: they return Unit.
                return Unit.INSTANCE;
        }
    }
}
