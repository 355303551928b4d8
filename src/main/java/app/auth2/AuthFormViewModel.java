package app.auth2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.RemoteDataSource;
import auth.LoadUserByLogin;
import com.cytavio.api.cytavio.entities.ApiDataResult;
import java.util.ArrayList;
import java.util.List;

public final class AuthFormViewModel extends ViewModel {
    public final LoadUserByLogin interactor;

    public final MutableLiveData<AuthOutcome> mutableEvent;
    public final MutableLiveData<AuthOutcome> event;

    public final MutableLiveData<AuthFormState> mutableState;
    public final MutableLiveData<AuthFormState> state;

    public String email;

    public AuthFormState form;
    public AuthOutcome status;

    public AuthFormViewModel(RemoteDataSource remoteDataSource) {
        this.interactor = new LoadUserByLogin(remoteDataSource);
        this.mutableState = new MutableLiveData<>();
        // state and event are the same objects as mutableState and mutableEvent, exposed under a
        // second field.
        this.state = this.mutableState;
        this.mutableEvent = new MutableLiveData<>();
        this.event = this.mutableEvent;
        this.email = "";
        // The form starts from AuthFormItem.Idle, and status starts as Idle.
        this.form = new AuthFormState(kotlin.collections.CollectionsKt.listOf(AuthFormItem.Idle.INSTANCE));
        this.status = AuthOutcome.Idle.INSTANCE;
    }

    /**
     * Stores the typed e-mail; the submit button is ready while it is not blank. An unchanged
     * form is neither replaced nor emitted again.
     */
    public final void onEmailChange(String email) {
        this.email = email;
        List<AuthFormItem> items = new ArrayList<>();
        items.add(!email.isBlank() ? AuthFormItem.Ready.INSTANCE : AuthFormItem.Idle.INSTANCE);
        if (!items.equals(this.form.getAuthFormProgress())) {
            this.form = new AuthFormState(items);
            this.mutableState.postValue(this.form);
        }
    }

    /**
     * Checks the e-mail and asks the server to send the link for a new password. A wrong e-mail is
     * shown under the field without a request; while the request runs the status is Cancelled.
     */
    public final void onForgotPassword() {
        String currentEmail = this.email;
        if (!ValidationPatterns.EMAIL_REGEX.matches(currentEmail)) {
            this.form = new AuthFormState(kotlin.collections.CollectionsKt.listOf(new AuthFormItem.WrongEmail(null)));
            this.mutableState.postValue(this.form);
            return;
        }
        this.status = AuthOutcome.Cancelled.INSTANCE;
        this.mutableState.postValue(this.form);
        this.interactor.execute(new Object[]{currentEmail}, result -> {
            handleResult(result);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Success is sent as an event; a refusal shows the server's message under the e-mail field.
     */
    public final void handleResult(ApiDataResult<?> result) {
        if (result.isSuccess()) {
            this.status = AuthOutcome.Success.INSTANCE;
            this.form = new AuthFormState(kotlin.collections.CollectionsKt.listOf(AuthFormItem.Valid.INSTANCE));
            this.mutableState.postValue(this.form);
            this.mutableEvent.postValue(this.status);
        } else {
            String message = result.getErrorMessage();
            this.status = new AuthOutcome.Error(message);
            this.form = new AuthFormState(kotlin.collections.CollectionsKt.listOf(new AuthFormItem.WrongEmail(message)));
            this.mutableState.postValue(this.form);
        }
    }

    @Override
    protected final void onCleared() {
        this.interactor.cancelAll();
    }
}
