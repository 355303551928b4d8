/*
 * Keeps what is needed to resume UserManager.loginIfNeeded at its showAuthDialog call. The manager
 * is fixed at construction, and the activity is held across the pause. r stores the incoming
 * value, then calls showAuthDialog with null, 0 and this object.
 */
package app.auth4;

import android.app.Activity;

@pn.f_2(c = "com.cytavio.kinoriumapp.auth.UserManager", f = "UserManager.kt", l = 140, m = "loginIfNeeded", v = 1)
public final class LoginIfNeededActivityContinuation extends pn.d_2 {
    public Object result;
    public final UserManager manager;
    public int resultLabel;
    public Activity activity;

    public LoginIfNeededActivityContinuation(UserManager userManager, pn.d_2 completion) {
        super(completion);
        this.manager = userManager;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Flags resultLabel's sign bit first, then re-enters showAuthDialog with this object as
        // the continuation.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.manager.showAuthDialog(null, 0, this);
    }
}
