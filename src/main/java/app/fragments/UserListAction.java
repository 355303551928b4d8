/*
 * Runs one of two actions chosen by kind. Kind 0 navigates from a UserFragment to its SIMILAR user
 * list. Any other kind calls PersonContentKt.toggle on a w1_2 state whose value is a Boolean.
 */
package app.fragments;

import com.cytavio.kinoriumapp.domain.entities.UserListType;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import i1.w1_2;

import app.person.PersonContentKt;

import jn.b0_2;

public final class UserListAction implements yn.a_2 {
    public final int kind;
    public final Object target;

    public UserListAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                // Reads the userId field directly, where FollowingListAction calls getId().
                j6.c_2.a(userFragment).e(EmailIntentHelper.toUserList(UserListType.SIMILAR, userFragment.getUser().userId));
                return b0_2.a;
            }


            default: {
                w1_2 state = (w1_2) target;
                // toggle runs only while the value is true, so a false value is left as it is
                // here.
                if (((Boolean) state.getValue()).booleanValue()) {
                    PersonContentKt.toggle(state);
                }
                return b0_2.a;
            }
        }

    }
}
