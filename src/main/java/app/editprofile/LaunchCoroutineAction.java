/*
 * When invoked, builds a ResetAvatarTask from the repository, the result callback and the state,
 * then passes it with the scope to yq.f_2.c. This action never reads or writes the state or the
 * callback itself.
 */
package app.editprofile;

import app.wrappers.g6_2;

import i1.w1_2;

import yq.h0_2;

public final class LaunchCoroutineAction implements yn.a_2 {
    public final h0_2 scope;
    public final g6_2 repository;
    public final yn.l_2 onResult;
    public final w1_2 state;

    public LaunchCoroutineAction(h0_2 coroutineScope, g6_2 contentLoader, yn.l_2 onResult, w1_2 state) {
        this.scope = coroutineScope;
        this.repository = contentLoader;
        this.onResult = onResult;
        this.state = state;
    }

    @Override
    public final Object c() {
        yq.f_2.c(this.scope, null, null, new ResetAvatarTask(this.repository, this.onResult, this.state, null), 3);
        return jn.b0_2.a;
    }
}
