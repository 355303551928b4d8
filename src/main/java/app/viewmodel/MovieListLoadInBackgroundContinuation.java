/*
 * Resumption state for MovieListViewModel.loadInBackground: alongside label and result it holds an
 * Iterator, a Set and an int, so an iteration in progress when the function suspends can go on
 * from the same iterator once invokeSuspend re-enters the function with this object.
 */
package app.viewmodel;

import java.util.Iterator;
import java.util.Set;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.MovieListViewModel", f = "MovieListViewModel.kt", l = {466}, m = "loadInBackground", v = 1)
public final class MovieListLoadInBackgroundContinuation extends ContinuationImpl {
    public Iterator L$0;
    public Set L$1;
    public int I$0;
    public int label;
    public Object result;
    public final MovieListViewModel this$0;

    public MovieListLoadInBackgroundContinuation(MovieListViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.loadInBackground(null, this);
    }
}
