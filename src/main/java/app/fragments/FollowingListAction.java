package app.fragments;

import com.cytavio.kinoriumapp.domain.entities.UserListType;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import jn.b0_2;

/**
 * Opens the FOLLOWING list, using the userId read when c() runs rather than at construction.
 */
public final class FollowingListAction implements yn.a_2 {
    public final UserFragment fragment;

    public FollowingListAction(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override
    public final Object c() {
        UserFragment userFragment = this.fragment;
        j6.c_2.a(userFragment).e(EmailIntentHelper.toUserList(UserListType.FOLLOWING, userFragment.getUser().userId));
        return b0_2.a;
    }
}
