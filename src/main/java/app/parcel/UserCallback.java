/*
 * Function that ignores its argument and always returns the User given at construction, including
 * null.
 */
package app.parcel;

import app.model.User;

import kotlin.jvm.functions.Function1;

public final class UserCallback implements Function1<Object, User> {
    public final User value;

    public UserCallback(User user) {
        this.value = user;
    }

    @Override
    public final User invoke(Object obj) {
        return this.value;
    }
}
