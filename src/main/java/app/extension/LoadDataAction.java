/*
 * Runs the stored callback and then hands a ResetVisibleCoroutine for the state to yq.f_2.c in the
 * scope.
 */
package app.extension;

import i1.w1_2;

public final class LoadDataAction implements yn.a_2 {
    public final yn.a_2 callback;
    public final yq.h0_2 scope;
    public final w1_2 state;

    public LoadDataAction(w1_2 state, yn.a_2 function0, yq.h0_2 coroutineScope) {
        this.callback = function0;
        this.scope = coroutineScope;
        this.state = state;
    }

    @Override
    public final Object c() {
        // The callback runs first, so if it throws, no reset is started.
        this.callback.c();
        yq.f_2.c(this.scope, null, null, new ResetVisibleCoroutine(this.state, null), 3);
        return jn.b0_2.a;
    }
}
