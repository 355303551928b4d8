/*
 * On each click, builds a new StatusEventRefreshLambda from the captured navigator, context and
 * state. It hands that lambda, together with the captured scope, to yq.f_2.c.
 */
package app.compose;

import android.content.Context;

import i1.w1_2;

public final class LaunchFirstAction implements yn.a_2 {
    public final Context context;
    public final f6.d0_2 navigator;
    public final w1_2 state;
    public final yq.h0_2 scope;

    public LaunchFirstAction(yq.h0_2 scope, f6.d0_2 navigator, Context context, w1_2 state) {
        this.scope = scope;
        this.navigator = navigator;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object c() {
        yq.f_2.c(this.scope, null, null, new StatusEventRefreshLambda(this.navigator, this.context, this.state, null), 3);
        return jn.b0_2.a;
    }
}
