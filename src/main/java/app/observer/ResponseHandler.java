/*
 * Coroutine lambda used as a response handler: invoke builds a fresh instance through create and
 * runs it at once with Unit. Each call therefore completes with Unit and leaves the response
 * argument untouched.
 */
package app.observer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "io.ktor.client.plugins.observer.ResponseObserverConfig$responseHandler$1", f = "ResponseObserver.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ResponseHandler extends SuspendLambda implements Function2 {

    public ResponseHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseHandler) (Object) create((nm.c_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The obj argument is dropped; each call gets a new instance bound only to the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new ResponseHandler(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when obj is a failed Result, the only way this handler ends
        // abnormally.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
