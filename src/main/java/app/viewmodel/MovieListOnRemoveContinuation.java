/*
 * Resumption state for MovieListViewModel.onRemove that keeps only the owning view model, the
 * resume label and the last result; invokeSuspend stores the result, flags resumption and calls
 * onRemove with this object.
 */
package app.viewmodel;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.MovieListViewModel", f = "MovieListViewModel.kt", l = {526}, m = "onRemove", v = 1)
public final class MovieListOnRemoveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MovieListViewModel this$0;

    public MovieListOnRemoveContinuation(MovieListViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.onRemove(null, null, null, this);
    }
}
