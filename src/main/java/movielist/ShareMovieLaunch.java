/*
 * Function0 that, on each invoke, builds a MovieAuthPrompt from the captured repository, movie and
 * context and passes it with the captured scope to f_2.c.
 */
package movielist;

import android.content.Context;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;

import f6.d0_2;
import jn.Unit;
import yn.Function0;
import yq.CoroutineScope;
import yq.f_2;

public final class ShareMovieLaunch implements Function0 {

    public final CoroutineScope scope;

    public final d0_2 repository;

    public final MovieListItem movie;

    public final Context context;

    /**
     * The parameter order matches the field order, unlike the state-first ListActionLaunch
     * callbacks.
     */
    public ShareMovieLaunch(CoroutineScope coroutineScope, d0_2 authRepository,
            com.cytavio.kinoriumapp.domain.entities.MovieListItem movie, Context context) {
        this.scope = coroutineScope;
        this.repository = authRepository;
        this.movie = movie;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The prompt object gets a trailing null argument and is rebuilt on every call.
        f_2.c(this.scope, null, null,
                new MovieAuthPrompt(this.repository, this.movie, this.context, null), 3);
        return Unit.INSTANCE;
    }
}
