/*
 * Each invoke calls onResult with Boolean.FALSE and kn.x_2.n. It discards whatever onResult
 * returns and gives back Unit.
 */
package movielist;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ResetAction implements Function0 {
    public final Function2 onResult;

    public ResetAction(Function2 onResult) {
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onResult.invoke(Boolean.FALSE, kn.x_2.n);
        return Unit.INSTANCE;
    }
}
