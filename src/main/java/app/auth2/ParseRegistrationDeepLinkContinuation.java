/*
 * Keeps the state of AuthSubmitViewModel.parseRegistrationDeepLink between suspension points: two
 * t1_2 slots, the resume label and the last resumed result. r stores the resumed value and calls
 * back into that method with a null first argument and this object.
 */
package app.auth2;

import br.t1_2;

@pn.f_2(c = "com.cytavio.kinoriumapp.presentation.viewmodel.auth.AuthSubmitViewModel", f = "AuthSubmitViewModel.kt", l = {310, 312}, m = "parseRegistrationDeepLink", v = 1)
public final class ParseRegistrationDeepLinkContinuation extends pn.d_2 {
    public t1_2 firstFlow;

    public t1_2 secondFlow;

    public int label;
    public Object result;
    public final AuthSubmitViewModel viewModel;

    public ParseRegistrationDeepLinkContinuation(AuthSubmitViewModel authSubmitViewModel, pn.d_2 continuation) {
        super(continuation);
        viewModel = authSubmitViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return viewModel.parseRegistrationDeepLink(null, this);
    }
}
