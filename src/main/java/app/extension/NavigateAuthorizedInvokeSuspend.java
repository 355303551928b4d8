/*
 * Navigates the stored navController to destinationId with bundle and options. invoke first asks k
 * for a fresh instance bound to the given continuation, then runs r on it with jn.b0_2.a, so the
 * stored values are copied and the original stays reusable. r passes its incoming result to
 * jn.o_2.b before calling navController.d.
 */
package app.extension;

import android.os.Bundle;

@pn.f_2(c = "com.cytavio.kinoriumapp.extension.NavControllerKt$navigateAuthorized$2", f = "NavController.kt", l = {}, m = "invokeSuspend", v = 1)
public final class NavigateAuthorizedInvokeSuspend extends pn.j_2 implements yn.p_2 {
    public final f6.d0_2 navController;
    public final int destinationId;
    public final Bundle bundle;
    public final f6.c1_2 options;

    public NavigateAuthorizedInvokeSuspend(f6.d0_2 navController, int destinationId, Bundle bundle, f6.c1_2 options, f6.k1_2.a_2 builder, nn.e_2<? super NavigateAuthorizedInvokeSuspend> continuation) {
        super(2, (nn.e_2) continuation);
        this.navController = navController;
        this.destinationId = destinationId;
        this.bundle = bundle;
        this.options = options;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateAuthorizedInvokeSuspend) (Object) k((yq.h0_2) scope, (nn.e_2) continuation)).r(jn.b0_2.a);
    }

    @Override
    public final nn.e_2<jn.b0_2> k(Object value, nn.e_2<?> continuation) {
        // k copies navController, destinationId, bundle and options unchanged into the new
        // instance.
        f6.c1_2 options = this.options;
        return (nn.e_2<jn.b0_2>) (nn.e_2) new NavigateAuthorizedInvokeSuspend(this.navController, this.destinationId, this.bundle, options, null, (nn.e_2) continuation);
    }

    @Override
    public final Object r(Object result) {
        on.a_2 suspended = on.a_2.COROUTINE_SUSPENDED;
        // If jn.o_2.b throws for the incoming result, the navigation below never runs.
        jn.o_2.b(result);
        this.navController.d(this.destinationId, this.bundle, this.options, null);
        return jn.b0_2.a;
    }
}
