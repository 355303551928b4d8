/*
 * Holds label, result, route, navController and flags for the six-argument
 * NavControllerKt.navigateAuthorized. r re-enters that function with this object after storing the
 * resumed value.
 */
package app.extension;

@pn.f_2(c = "com.cytavio.kinoriumapp.extension.NavControllerKt", f = "NavController.kt", l = {44, 48}, m = "navigateAuthorized", v = 1)
public final class NavigateAuthorizedByRouteContinuation extends pn.d_2 {
    public int label;
    public Object result;

    public String route;
    public f6.d0_2 navController;
    public int flags;

    @Override
    public final Object r(Object value) {
        this.result = value;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // This targets the route overload, not the one NavControllerNavigateContinuation calls.
        return NavControllerKt.navigateAuthorized(null, null, 0, null, null, this);
    }

    public NavigateAuthorizedByRouteContinuation(nn.e_2 completion) {
        super(completion);
    }
}
