/*
 * Composable adapter that stores a profile, form state, loading flag and seven callbacks. On
 * invoke it forwards them unchanged to EditProfileScreen together with the composer. The incoming
 * p2 is only cast to Integer, which throws if it is not one, and a fresh changedFlags(1) is passed
 * in its place.
 */
package app.editprofile;

import app.model.User;
import app.auth2.AuthFormState;

import runtime.ComposeUtils;
import runtime.Composer;

public final class ProfileEditPage implements functions.Function2 {
    public final User profile;
    public final AuthFormState formState;
    public final boolean isLoading;
    public final functions.Callback onNameChange;
    public final functions.Callback onSurnameChange;
    public final functions.Callback onNicknameChange;
    public final functions.Callback onEmailChange;
    public final functions.Callback onPasswordChange;
    public final functions.Callback onPhotoClick;
    public final functions.Callback onDoneClick;

    /**
     * The seven callbacks map in order to name, surname, nickname, email, password, photo click
     * and done. They all share one type, so a swapped argument compiles and silently routes edits
     * to the wrong handler.
     */
    public ProfileEditPage(
            User user,
            AuthFormState authFormState,
            boolean isLoading,
            functions.Callback callback,
            functions.Callback callback2,
            functions.Callback callback3,
            functions.Callback callback4,
            functions.Callback callback5,
            functions.Callback callback6,
            functions.Callback callback7,
            int i
    ) {
        this.profile = user;
        this.formState = authFormState;
        this.isLoading = isLoading;
        this.onNameChange = callback;
        this.onSurnameChange = callback2;
        this.onNicknameChange = callback3;
        this.onEmailChange = callback4;
        this.onPasswordChange = callback5;
        this.onPhotoClick = callback6;
        this.onDoneClick = callback7;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int i = ComposeUtils.changedFlags(1);
        // Arguments go out in the same order they were stored, followed by the composer and the
        // computed flags.
        EditProfileScreenKt.EditProfileScreen(
                this.profile,
                this.formState,
                this.isLoading,
                this.onNameChange,
                this.onSurnameChange,
                this.onNicknameChange,
                this.onEmailChange,
                this.onPasswordChange,
                this.onPhotoClick,
                this.onDoneClick,
                composer,
                i
        );
        return base.Unit.INSTANCE;
    }
}
