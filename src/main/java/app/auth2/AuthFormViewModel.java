package app.auth2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.RemoteDataSource;
import auth.LoadUserByLogin;

public final class AuthFormViewModel extends ViewModel {
    public final LoadUserByLogin interactor;

    public final MutableLiveData<AuthOutcome> mutableEvent;
    public final MutableLiveData event;

    public final MutableLiveData<AuthFormState> mutableState;
    public final MutableLiveData state;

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

    @Override
    protected final void onCleared() {
        this.interactor.cancelAll();
    }
}
