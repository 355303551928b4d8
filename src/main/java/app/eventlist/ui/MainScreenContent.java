/*
 * Holds every argument of one UserScreenKt.UserContent call: three view models, two booleans, an
 * i1.w1_2 value and eight yn-typed handlers. invoke casts its first argument to i1.p_2 and calls
 * UserContent with the fourteen fields in constructor order, that composer and flags from
 * c3_2.s(1).
 */
package app.eventlist.ui;

import app.viewmodel.BadgeListViewModel;
import app.viewmodel.UserDirectoryListViewModel;
import app.viewmodel.UserViewModel;

import i1.c3_2;
import i1.w1_2;

import jn.b0_2;

public final class MainScreenContent implements yn.p_2 {

    /**
     * state, listener and repo hold the UserViewModel, UserDirectoryListViewModel and
     * BadgeListViewModel, in the same positions UserContent takes them.
     */
    public final UserViewModel state;
    public final UserDirectoryListViewModel listener;
    public final BadgeListViewModel repo;
    public final boolean primary;
    public final boolean showSearch;
    /**
     * isSecondaryScreen is an i1.w1_2 object rather than a boolean and is passed through as held,
     * while primary and showSearch are plain booleans fixed at construction.
     */
    public final w1_2 isSecondaryScreen;
    public final yn.l_2 onClick;
    public final yn.a_2 onPlay;
    public final yn.a_2 scrollTop;
    public final yn.a_2 scrollAccounts;
    public final yn.l_2 onActionEvent;
    public final yn.a_2 onAction;
    public final yn.a_2 onEdit;
    public final yn.a_2 onBack;

    /**
     * Six of the handler parameters share the yn.a_2 type, so their positions must match the order
     * invoke passes to UserContent; a swap still compiles and silently changes which action runs.
     */
    public MainScreenContent(UserViewModel state, UserDirectoryListViewModel listener,
                             BadgeListViewModel repo, boolean primary, boolean showSearch, w1_2 isSecondaryScreen,
                             yn.l_2 onClick, yn.a_2 onPlay, yn.a_2 scrollTop, yn.a_2 scrollAccounts,
                             yn.l_2 onActionEvent, yn.a_2 onAction, yn.a_2 onEdit, yn.a_2 onBack, int changed) {
        this.state = state;
        this.listener = listener;
        this.repo = repo;
        this.primary = primary;
        this.showSearch = showSearch;
        this.isSecondaryScreen = isSecondaryScreen;
        this.onClick = onClick;
        this.onPlay = onPlay;
        this.scrollTop = scrollTop;
        this.scrollAccounts = scrollAccounts;
        this.onActionEvent = onActionEvent;
        this.onAction = onAction;
        this.onEdit = onEdit;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(1);
        UserScreenKt.UserContent(this.state, this.listener, this.repo, this.primary, this.showSearch, this.isSecondaryScreen,
                this.onClick, this.onPlay, this.scrollTop, this.scrollAccounts,
                this.onActionEvent, this.onAction, this.onEdit, this.onBack, composer, flags);
        return b0_2.a;
    }
}
