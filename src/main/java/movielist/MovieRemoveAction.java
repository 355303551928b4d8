/*
 * Adapts a one-argument remove callback into a no-argument one by calling it with the captured
 * movie; the callback's result is dropped and Unit is returned.
 */
package movielist;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MovieRemoveAction implements Function0 {
    
    public final Function1 onRemove;
    
    public final MovieListItem movie;
    
    public MovieRemoveAction(Function1 onRemove, MovieListItem movie) {
        this.onRemove = onRemove;
        this.movie = movie;
    }
    
    @Override
    public final Object invoke() {
        this.onRemove.invoke(this.movie);
        return Unit.INSTANCE;
    }
}
