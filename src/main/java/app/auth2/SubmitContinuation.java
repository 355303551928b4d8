/*
 * Saves the suspended state of RegistrationViewModel.submit: a RegistrationViewModel slot named
 * model, the label and the resumed result. r stores the resumed value, sets the sign bit of label
 * and calls submit again with this object as its only argument.
 */
package app.auth2;

@pn.f_2(c = "com.cytavio.kinoriumapp.presentation.viewmodel.auth.RegistrationViewModel", f = "RegistrationViewModel.kt", l = {106, 117}, m = "submit", v = 1)
public final class SubmitContinuation extends pn.d_2 {
    public RegistrationViewModel model;

    public int label;
    public Object result;
    public final RegistrationViewModel viewModel;

    public SubmitContinuation(RegistrationViewModel registrationViewModel, pn.d_2 continuation) {
        super(continuation);
        viewModel = registrationViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.submit(this);
    }
}
