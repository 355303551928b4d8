/*
 * Holds the suspended state of LoginViewModel.processLoginResult: two e0_2 slots, the label and
 * the last resumed value. r saves that value, sets the sign bit of label and re-enters the static
 * processLoginResult with the view model, null and this object.
 */
package app.auth2;

import androidx.lifecycle.e0_2;

@pn.f_2(c = "com.cytavio.kinoriumapp.presentation.viewmodel.auth.LoginViewModel", f = "LoginViewModel.kt", l = 54, m = "processLoginResult", v = 1)
public final class ProcessLoginResultContinuation extends pn.d_2 {
    public int label;
    public Object result;
    public final LoginViewModel viewModel;
    public e0_2 loadingState;

    public e0_2 resultEvent;

    public ProcessLoginResultContinuation(LoginViewModel loginViewModel, pn.d_2 continuation) {
        super(continuation);
        viewModel = loginViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.processLoginResult(viewModel, null, this);
    }
}
