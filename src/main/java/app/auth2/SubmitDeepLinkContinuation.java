/*
 * Carries the state of AuthSubmitViewModel.submitDeepLink across suspensions: two Uri slots, the
 * label and the last resumed value. r saves that value, ORs Integer.MIN_VALUE into label and
 * re-enters submitDeepLink with a null Uri and this object.
 */
package app.auth2;

import android.net.Uri;

@pn.f_2(c = "com.cytavio.kinoriumapp.presentation.viewmodel.auth.AuthSubmitViewModel", f = "AuthSubmitViewModel.kt", l = {195, 198, 210, 212}, m = "submitDeepLink", v = 1)
public final class SubmitDeepLinkContinuation extends pn.d_2 {
    public int label;
    public Object result;
    public final AuthSubmitViewModel viewModel;
    public Uri uri;

    public Uri fallbackUri;
    public SubmitDeepLinkContinuation(AuthSubmitViewModel authSubmitViewModel, pn.d_2 continuation) {
        super(continuation);
        viewModel = authSubmitViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.submitDeepLink(null, this);
    }
}
