package app.parcel;

import app.model.User;

import yn.l_2;

/**
 * Ignores its argument and always returns the User given at construction.
 */
public final class UserCallback implements l_2 {
    public final User value;

    public UserCallback(User user) {
        this.value = user;
    }

    @Override
    public final Object m(Object obj) {
        return this.value;
    }
}
