/*
 * Defers building a StateCallbackJob until invoke is called. Each invoke makes a new job from the
 * captured state, onInsert callback and message, then hands it to yq.f_2.c together with the
 * scope. Two calls therefore produce two separate job objects. The caller only gets Unit back and
 * receives no handle on the job.
 */
package movielist;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import viewmodel.MovieListModel;

public final class CoroutineLauncherA implements Function0 {
    public final CoroutineScope scope;
    public final i1.w1_2 state;
    public final yn.l_2 onInsert;
    public final MovieListModel.Message message;

    public CoroutineLauncherA(i1.w1_2 state, MovieListModel.Message message, yn.l_2 onInsert, CoroutineScope scope) {
        this.scope = scope;
        this.state = state;
        this.onInsert = onInsert;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The final null is the continuation slot, so the job starts with no parent continuation
        // of its own.
        StateCallbackJob job = new StateCallbackJob(this.state, this.onInsert, this.message, null);
        yq.f_2.c(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
