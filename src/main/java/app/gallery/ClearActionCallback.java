/*
 * Zero-argument callback that calls h() on the stored f6.d0_2 each time it is invoked.
 */
package app.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearActionCallback implements Function0 {
    public final f6.d0_2 callbacks;

    public ClearActionCallback(f6.d0_2 navigator) {
        this.callbacks = navigator;
    }

    @Override
    public final Object invoke() {
        f6.d0_2 navigator = this.callbacks;
        // A null navigator turns the call into a no-op, and Unit is still returned.
        if (navigator != null) {
            navigator.h();
        }
        return Unit.INSTANCE;
    }
}
