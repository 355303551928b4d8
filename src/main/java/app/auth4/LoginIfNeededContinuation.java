package app.auth4;

import f6.d0_2;

@pn.f_2(c = "com.cytavio.kinoriumapp.auth.UserManager", f = "UserManager.kt", l = 129, m = "loginIfNeeded", v = 1)
public final class LoginIfNeededContinuation extends pn.d_2 {
    public Object result;
    public final UserManager manager;
    public int resultLabel;
    public d0_2 flow;

    public LoginIfNeededContinuation(UserManager userManager, pn.d_2 completion) {
        super(completion);
        this.manager = userManager;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume of the suspended showAuthDialogFor, which
        // receives this object as its state.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.manager.showAuthDialogFor(null, null, 0, this);
    }
}
