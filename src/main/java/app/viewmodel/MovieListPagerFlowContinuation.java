/*
 * Suspend lambda of four parameters that turns a PagingData, a list of actions and an
 * ExtendedFilter into a new PagingData. invoke builds a fresh instance per call, stores the three
 * inputs in L$0 to L$2 and runs invokeSuspend at once. That body never suspends; it maps the paged
 * elements through a MovieListPagerMapper bound to the filter, the view model and the action list.
 */
package app.viewmodel;

import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter;

import java.util.List;

import continuations.DebugMetadata;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function4;
import intrinsics.CoroutineSingletons;
import paging.PagingData;
import paging.PagingDataTransforms;
import runtime.ResultKt;
import runtime.Unit;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.MovieListViewModel$pagerFlow$2$1", f = "MovieListViewModel.kt", l = {}, m = "invokeSuspend", v = 1)
public final class MovieListPagerFlowContinuation extends SuspendLambda implements Function4 {
    public PagingData L$0;
    public List L$1;
    public ExtendedFilter L$2;
    public final MovieListViewModel this$0;

    public MovieListPagerFlowContinuation(MovieListViewModel $receiver, Continuation<? super MovieListPagerFlowContinuation> $completion) {
        // Arity 4 counts the three data arguments plus the completion.
        super(4, (Continuation) $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        PagingData pagingData = this.L$0;
        List items = this.L$1;
        ExtendedFilter filter = this.L$2;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Built with a null completion; MovieListPagerMapper.invoke works on a copy made by
        // create, so this shared instance keeps no per-element state.
        return PagingDataTransforms.map(pagingData, new MovieListPagerMapper(filter, this.this$0, items, null));
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        PagingData pagingData = (PagingData) p1;
        List items = (List) p2;
        ExtendedFilter filter = (ExtendedFilter) p3;
        Continuation completion = (Continuation) p4;
        MovieListPagerFlowContinuation continuation = new MovieListPagerFlowContinuation(this.this$0, completion);
        continuation.L$0 = pagingData;
        continuation.L$1 = items;
        continuation.L$2 = filter;
        // Unit.INSTANCE only has to pass throwOnFailure; what comes back is the mapped PagingData,
        // not a suspension marker.
        return continuation.invokeSuspend(Unit.INSTANCE);
    }
}
