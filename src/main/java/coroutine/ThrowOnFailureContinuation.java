/*
 * Restricted continuation whose resume step rethrows the exception inside a failed Result.
 * Otherwise it returns the resumed value unchanged to its completion.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class ThrowOnFailureContinuation extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ThrowOnFailureContinuation(Continuation completion) {
        super(completion);
    }
}
