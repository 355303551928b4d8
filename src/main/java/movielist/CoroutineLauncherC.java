/*
 * Each invoke creates a new SelectDelay from the captured state, onInsert callback and message,
 * then passes it with the stored scope to yq.f_2.c. It returns Unit and keeps no reference to what
 * it created, so later calls cannot reach earlier instances.
 */
package movielist;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import viewmodel.MovieListModel;

public final class CoroutineLauncherC implements Function0 {
    public final CoroutineScope scope;
    public final i1.w1_2 state;
    public final yn.l_2 onInsert;
    public final MovieListModel.Message message;

    public CoroutineLauncherC(i1.w1_2 state, MovieListModel.Message message, yn.l_2 onInsert, CoroutineScope scope) {
        this.scope = scope;
        this.state = state;
        this.onInsert = onInsert;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The null goes in the continuation position, as in the other launchers, so the instance
        // starts unbound.
        SelectDelay selectDelay = new SelectDelay(this.state, this.onInsert, this.message, null);
        yq.f_2.c(this.scope, null, null, selectDelay, 3);
        return Unit.INSTANCE;
    }
}
