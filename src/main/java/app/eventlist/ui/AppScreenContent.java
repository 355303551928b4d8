/*
 * Carries every argument of one UserScreenKt.UserScreen call: four view models, a UserManager,
 * Preferences, ten yn-typed handlers and an f6.d0_2 navigation value. invoke casts its first
 * argument to i1.p_2 and calls UserScreen with all seventeen stored values, that composer and
 * flags from c3_2.s(1), so each invoke repeats the same call with the objects captured at
 * construction.
 */
package app.eventlist.ui;

import app.auth4.UserManager;
import app.viewmodel.BadgeListViewModel;
import app.viewmodel.EventListViewModel;
import app.viewmodel.UserDirectoryListViewModel;
import app.viewmodel.UserViewModel;

import com.cytavio.kinoriumapp.preferences.Preferences;

import i1.c3_2;

import jn.b0_2;

public final class AppScreenContent implements yn.p_2 {

    /**
     * The field names do not follow the types: state, listener, repo, prefs and settings hold, in
     * that order, the UserViewModel, UserDirectoryListViewModel, BadgeListViewModel,
     * EventListViewModel and UserManager.
     */
    public final UserViewModel state;
    public final UserDirectoryListViewModel listener;
    public final BadgeListViewModel repo;
    public final EventListViewModel prefs;
    public final UserManager settings;
    public final Preferences preferences;
    public final yn.l_2 onSelect;
    public final yn.a_2 onClick;
    public final yn.a_2 onEdit;
    public final yn.a_2 onDelete;
    public final yn.l_2 onRefresh;
    public final yn.a_2 onShare;
    public final yn.a_2 onFavorite;
    public final yn.a_2 onMore;
    public final yn.a_2 onPlay;
    public final f6.d0_2 navigation;
    public final yn.l_2 onBack;

    /**
     * Parameters are passed to UserScreen in exactly this order, and seven of them share the
     * yn.a_2 type, so swapping two of those here still compiles but rewires the handlers.
     */
    public AppScreenContent(UserViewModel state, UserDirectoryListViewModel listener,
                             BadgeListViewModel repo, EventListViewModel prefs,
                             UserManager settings, Preferences preferences, yn.l_2 onSelect, yn.a_2 onClick,
                             yn.a_2 onEdit, yn.a_2 onDelete, yn.l_2 onRefresh, yn.a_2 onShare,
                             yn.a_2 onFavorite, yn.a_2 onMore, yn.a_2 onPlay, f6.d0_2 navigation,
                             yn.l_2 onBack, int changed) {
        this.state = state;
        this.listener = listener;
        this.repo = repo;
        this.prefs = prefs;
        this.settings = settings;
        this.preferences = preferences;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onMore = onMore;
        this.onPlay = onPlay;
        this.navigation = navigation;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(1);
        // All seventeen fields go in positionally, followed by the composer and the flags.
        UserScreenKt.UserScreen(this.state, this.listener, this.repo, this.prefs, this.settings, this.preferences,
                this.onSelect, this.onClick, this.onEdit, this.onDelete, this.onRefresh,
                this.onShare, this.onFavorite, this.onMore, this.onPlay, this.navigation, this.onBack, composer, flags);
        return b0_2.a;
    }
}
