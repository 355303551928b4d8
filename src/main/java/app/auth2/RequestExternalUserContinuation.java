/*
 * Keeps the locals of AuthSubmitViewModel.requestExternalUser across its suspension points: the
 * email, password, username and token strings, the analytics request, two t1_2 slots, the session,
 * the API result, the label and the resumed result. r records the resumed value, sets the sign bit
 * of label and re-enters requestExternalUser with six nulls and this object.
 */
package app.auth2;

import br.t1_2;

import com.cytavio.api.cytavio.entities.ApiDataResult;

import analytics.AnalyticsEvent;
import app.export.ExportParams;

@pn.f_2(c = "com.cytavio.kinoriumapp.presentation.viewmodel.auth.AuthSubmitViewModel", f = "AuthSubmitViewModel.kt", l = {269, 270, 281, 283}, m = "requestExternalUser", v = 1)
public final class RequestExternalUserContinuation extends pn.d_2 {
    public String email;

    public int label;

    public String password;

    public AnalyticsEvent request;

    public Object result;

    public String token;

    public String username;
    public final AuthSubmitViewModel viewModel;
    public t1_2 firstFlow;

    public t1_2 secondFlow;

    public ExportParams session;

    public ApiDataResult apiResult;

    public RequestExternalUserContinuation(AuthSubmitViewModel authSubmitViewModel, pn.d_2 continuation) {
        super(continuation);
        viewModel = authSubmitViewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.requestExternalUser(null, null, null, null, null, null, this);
    }
}
