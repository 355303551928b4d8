/*
 * Resumption state for MovieListViewModel.onMove: four ints and a boolean (I$0 to I$3, Z$0)
 * persist across suspensions together with label and result, and invokeSuspend re-enters onMove on
 * the owning view model with this object.
 */
package app.viewmodel;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.MovieListViewModel", f = "MovieListViewModel.kt", l = {557, 561}, m = "onMove", v = 1)
public final class MovieListOnMoveContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public boolean Z$0;
    public int label;
    public Object result;
    public final MovieListViewModel this$0;

    public MovieListOnMoveContinuation(MovieListViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.onMove(0, 0, false, this);
    }
}
