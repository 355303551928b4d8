/*
 * Resumption state for PagingSourceImpl.load: it keeps the LoadParams in L$0 across a suspension
 * along with label and result, and invokeSuspend re-enters load on the same source with itself.
 */
package app.viewmodel;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import paging.PagingSource;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.PagingViewModel$pagingSourceFactory$1$1", f = "PagingViewModel.kt", l = {20}, m = "load", v = 1)
public final class PagingSourceLoadContinuation extends ContinuationImpl {
    public PagingSource.LoadParams L$0;
    public int label;
    public Object result;
    public final PagingSourceImpl this$0;

    public PagingSourceLoadContinuation(PagingSourceImpl $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Kept here because load is called with this object, not $result.
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.load(null, this);
    }
}
