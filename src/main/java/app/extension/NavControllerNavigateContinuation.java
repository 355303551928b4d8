/*
 * Holds the label, result and other fields for the seven-argument
 * NavControllerKt.navigateAuthorized. r records the resumed value and re-enters that function with
 * this object.
 */
package app.extension;

import android.os.Bundle;

@pn.f_2(c = "com.cytavio.kinoriumapp.extension.NavControllerKt", f = "NavController.kt", l = {29, 33}, m = "navigateAuthorized", v = 1)
public final class NavControllerNavigateContinuation extends pn.d_2 {
    public int label;
    public Object result;

    public int destinationId;
    public Bundle bundle;
    public f6.d0_2 navController;
    public int flags;
    public int mode;

    @Override
    public final Object r(Object value) {
        this.result = value;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // With label 1, the flag makes it 0x80000001. r returns whatever navigateAuthorized
        // returns.
        return NavControllerKt.navigateAuthorized(null, 0, null, 0, null, null, this);
    }

    public NavControllerNavigateContinuation(nn.e_2 completion) {
        super(completion);
    }
}
