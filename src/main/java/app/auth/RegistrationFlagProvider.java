package app.auth;

import com.facebook.litho.DynamicValue;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                    // Kind 0 gives a new holder starting at false; the other kinds were bodies
                    // of other merged lambdas, none of which this build has: they return Unit.
                    return new DynamicValue<>(Boolean.FALSE);
                }
            default:
                return Unit.INSTANCE;
        }
    }
}
