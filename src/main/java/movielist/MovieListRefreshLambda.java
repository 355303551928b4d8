/*
 * Implements a suspend body as a Function2 over a CoroutineScope and a continuation. invoke does
 * not reuse its own instance: create builds a fresh one bound to the given continuation, and
 * invokeSuspend runs on that copy with Unit. The body has no suspension points, so it finishes in
 * a single call.
 */
package movielist;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body with no work of its own: it only rethrows a failed result.
@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.view.components.movielist.MovieListScreenKt$MovieListScreen$3$1$5$2$1$1", f = "MovieListScreen.kt", l = {}, m = "invokeSuspend", v = 1)
public final class MovieListRefreshLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MovieListRefreshLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The receiver obj is ignored because the body uses no captured state; arity 2 matches the
        // scope and continuation parameters of Function2.
        return (Continuation<Unit>) (Continuation) new MovieListRefreshLambda(2, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A successful result passes through without being inspected, and the method returns Unit.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public MovieListRefreshLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
