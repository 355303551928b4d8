/*
 * Stores the arguments ProfileComposables.ProfileAvatar was called with; invoke calls
 * ProfileAvatar again with them, the composer it receives, c3_2.s($changed | 1) and the unchanged
 * defaults word.
 */
package app.eventlist.ui;

import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible;

import i1.c3_2;

import jn.b0_2;

public final class ProfileAvatarContent implements yn.p_2 {

    public final UserConvertible user;
    public final float size;
    public final yn.l_2 onClick;
    public final int $changed;
    public final int $changed1;

    public ProfileAvatarContent(UserConvertible user, float size, yn.l_2 onClick, int changed, int defaults) {
        this.user = user;
        this.size = size;
        this.onClick = onClick;
        this.$changed = changed;
        // ProfileAvatar creates this object from its own original changed and defaults, so a
        // repeated call sees the same defaults bits; for example, bit 8 still turns onClick into
        // null.
        this.$changed1 = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(this.$changed | 1);
        ProfileComposables.ProfileAvatar(this.user, this.size, this.onClick, composer, flags, this.$changed1);
        return b0_2.a;
    }
}
