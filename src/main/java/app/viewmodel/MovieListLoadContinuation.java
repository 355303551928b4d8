/*
 * Resumption state for MovieListViewModel.load, holding one int and one boolean (I$0, Z$0)
 * alongside label and result, and re-entering load on the owning view model when resumed.
 */
package app.viewmodel;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.MovieListViewModel", f = "MovieListViewModel.kt", l = {237}, m = "load", v = 1)
public final class MovieListLoadContinuation extends ContinuationImpl {
    public int I$0;
    public boolean Z$0;
    public int label;
    public Object result;
    public final MovieListViewModel this$0;

    public MovieListLoadContinuation(MovieListViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Kept on the object because load receives this continuation, not $result.
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.load(0, this, false);
    }
}
