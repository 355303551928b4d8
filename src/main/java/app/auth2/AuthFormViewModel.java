package app.auth2;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.z0_2;

import app.api.RemoteDataSource;
import auth.LoadUserByLogin;

public final class AuthFormViewModel extends z0_2 {
    public final LoadUserByLogin interactor;

    public final e0_2<AuthOutcome> mutableEvent;
    public final e0_2 event;

    public final e0_2<AuthFormState> mutableState;
    public final e0_2 state;

    public String email;

    public AuthFormState form;
    public AuthOutcome status;

    public AuthFormViewModel(RemoteDataSource remoteDataSource) {
        this.interactor = new LoadUserByLogin(remoteDataSource);
        this.mutableState = new e0_2<>();
        // state and event are the same objects as mutableState and mutableEvent, exposed under a
        // second field.
        this.state = this.mutableState;
        this.mutableEvent = new e0_2<>();
        this.event = this.mutableEvent;
        this.email = "";
        // The form starts from AuthFormItem.Idle, and status starts as Idle.
        this.form = new AuthFormState(kn.o_2.h(AuthFormItem.Idle.INSTANCE));
        this.status = AuthOutcome.Idle.INSTANCE;
    }

    @Override
    public final void e() {
        this.interactor.cancelAll();
    }
}
