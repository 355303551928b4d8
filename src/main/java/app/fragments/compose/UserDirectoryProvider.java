/*
 * Resolves which user's directory list to use. It takes the user id from the fragment's arguments
 * and falls back to UserManager's id when that is 0. It then passes the id and the list parameter
 * to ct.b_2.a.
 */
package app.fragments.compose;

import app.auth4.UserManager;

import com.cytavio.kinoriumapp.presentation.view.fragments.UserDirectoryListDialogFragment;

import kotlin.jvm.functions.Function0;

public final class UserDirectoryProvider implements Function0 {
    public final UserDirectoryListDialogFragment fragment;

    public UserDirectoryProvider(UserDirectoryListDialogFragment userDirectoryListDialogFragment) {
        fragment = userDirectoryListDialogFragment;
    }

    @Override
    public final Object invoke() {
        UserDirectoryListDialogFragment localUserDirectoryListDialogFragment = fragment;

        int userId = localUserDirectoryListDialogFragment.getArgs().user.toUser().id;
        // Example: an argument id of 0 and a manager id of 42 give 42; if the manager returns
        // null, 0 is passed on.
        if (userId == 0) {
            Integer localInteger
                    = ((UserManager) ((jn.i_2) localUserDirectoryListDialogFragment.dependencyLazy).getValue()).getUserId();
            if (localInteger != null)
                userId = localInteger.intValue();
        }
        return ct.b_2.a(
                userId,
                localUserDirectoryListDialogFragment.getArgs().listParameter
        );
    }
}
