/*
 * Continuation that, on resume, rethrows the exception of a failed Result or returns the
 * successful value as is. It is constructed with an explicit CoroutineContext instead of taking
 * the context of its completion.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrowOnFailureLambda extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ThrowOnFailureLambda(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
