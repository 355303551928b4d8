/*
 * Navigates the stored navController to route through the static f6.d0_2.f. invoke obtains a fresh
 * copy from k, bound to the given continuation, and runs r on it with jn.b0_2.a.
 */
package app.extension;

@pn.f_2(c = "com.cytavio.kinoriumapp.extension.NavControllerKt$navigateAuthorized$4", f = "NavController.kt", l = {}, m = "invokeSuspend", v = 1)
public final class NavigateAuthorizedRouteInvokeSuspend extends pn.j_2 implements yn.p_2 {
    public final f6.d0_2 navController;
    public final String route;

    public NavigateAuthorizedRouteInvokeSuspend(f6.d0_2 navController, String route, nn.e_2<? super NavigateAuthorizedRouteInvokeSuspend> continuation) {
        super(2, (nn.e_2) continuation);
        this.navController = navController;
        this.route = route;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateAuthorizedRouteInvokeSuspend) (Object) k((yq.h0_2) scope, (nn.e_2) continuation)).r(jn.b0_2.a);
    }

    @Override
    public final nn.e_2<jn.b0_2> k(Object value, nn.e_2<?> continuation) {
        // Each k call builds a new instance with the same navController and route, so one object
        // can back several invocations.
        return (nn.e_2<jn.b0_2>) (nn.e_2) new NavigateAuthorizedRouteInvokeSuspend(this.navController, this.route, (nn.e_2) continuation);
    }

    @Override
    public final Object r(Object result) {
        on.a_2 suspended = on.a_2.COROUTINE_SUSPENDED;
        // The incoming result goes through jn.o_2.b first; a throw there skips the navigation.
        jn.o_2.b(result);
        f6.d0_2.f(this.navController, this.route);
        return jn.b0_2.a;
    }
}
