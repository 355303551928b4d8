package app.auth2;

@pn.f_2(c = "com.cytavio.kinoriumapp.presentation.viewmodel.auth.NewPasswordViewModel", f = "NewPasswordViewModel.kt", l = 71, m = "processRestorePasswordResult", v = 1)
public final class ProcessRestorePasswordResultContinuation extends pn.d_2 {
    public int label;
    public Object result;
    public final NewPasswordViewModel viewModel;

    public ProcessRestorePasswordResultContinuation(NewPasswordViewModel newPasswordViewModel, pn.d_2 continuation) {
        super(continuation);
        viewModel = newPasswordViewModel;
    }

    /**
     * Stores the resumed value and sets the sign bit of label. It then re-enters the view model's
     * handleResult with null and this object.
     */
    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.handleResult(null, this);
    }
}
