/*
 * Opens the FOLLOWING user list for the fragment's user through the controller that
 * NavHostFragment finds for it.
 */
package app.fragments;

import androidx.navigation.fragment.NavHostFragment;

import com.cytavio.kinoriumapp.domain.entities.UserListType;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the FOLLOWING list, using the userId read when invoke() runs rather than at construction.
 */
public final class FollowingListAction implements Function0<Unit> {
    public final UserFragment fragment;

    public FollowingListAction(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override
    public final Unit invoke() {
        UserFragment userFragment = this.fragment;
        // If getUser() returns null here, getId() throws NullPointerException, because the user is
        // not checked first.
        NavHostFragment.findNavController(userFragment).navigate(EmailIntentHelper.toUserList(UserListType.FOLLOWING, userFragment.getUser().getId()));
        return Unit.INSTANCE;
    }
}
