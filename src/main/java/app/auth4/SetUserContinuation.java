package app.auth4;

import app.model.User;

/**
 * updateLoginState suspends at up to four points, tracked by step; user is held here across those
 * suspensions.
 */
@pn.f_2(c = "com.cytavio.kinoriumapp.auth.UserManager", f = "UserManager.kt", l = {177, 178, 179, 185}, m = "setUser", v = 1)
public final class SetUserContinuation extends pn.d_2 {
    public Object result;
    public final UserManager manager;
    public int resultLabel;
    public int step;
    public User user;

    public SetUserContinuation(UserManager userManager, pn.d_2 completion) {
        super(completion);
        this.manager = userManager;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.manager.updateLoginState(null, this);
    }
}
