package com.cytavio.kinoriumapp.presentation.view.fragments.user

import actions.LikeClickAction
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import comments.CommentActions
import app.fragments.compose.BottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.User
import org.koin.android.ext.android.inject
import parameters.SearchMethodLabelLookup
import parameters.SupplierOverridePair
import parameters.UserViewModelParameters
import prefs.reportedUserIds
import userdirectory.DirectoryItem
import app.fragments.EmptyValueSupplier
import app.fragments.FilterActions
import app.fragments.FollowerListAction
import app.fragments.FollowingListAction
import app.fragments.FragmentHandlers
import userpage.ListForYouIndexStore
import app.fragments.MountCountersInit
import app.fragments.OnSubscriptionClickCoroutine
import app.fragments.ShareMenuItemListener
import app.fragments.UserFragmentArgs
import app.fragments.UserListAction
import app.fragments.UserPageActions
import app.fragments.UserScreenCallbacks
import app.eventlist.ui.UserScreen
import app.viewmodel.BadgeListViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.UserUnfollowCoroutine
import app.viewmodel.UserViewModel

/**
 * Bottom-sheet profile screen for the user passed in the navigation arguments; subclasses may
 * override which user is shown.
 */
open class UserFragment : BottomSheetFragment() {
    private val navArgs by navArgs<UserFragmentArgs>()
    val userViewModel: UserViewModel by sessionViewModel(UserViewModelParameters(1, this))
    private val subscriptionViewModel: EventListViewModel by sessionViewModel(SupplierOverridePair(1, this))
    private val reportViewModel: BadgeListViewModel by sessionViewModel(SearchMethodLabelLookup(1, this))
    private val settingsViewModel: UserDirectoryListViewModel by sessionViewModel(
        ListForYouIndexStore(0, this)
    )
    private val apiClient: UserManager by inject()
    private val preferencesHolder: Preferences by inject()

    open val user: User
        get() = navArgs.user.toUser()

    val preferences: Preferences
        get() = preferencesHolder

    val settingsManager: UserManager
        get() = apiClient

    final override val shouldHandleActivityCallbacks: Boolean
        get() = false

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        W()
        // Listens on the activity's fragment manager, so the dialog must post its result there
        // under this same key. Tying it to the view lifecycle removes the listener when the view
        // is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("unsubscribeDialog", viewLifecycleOwner
        ) { _, _ ->
            lifecycleScope.launch {
                userViewModel.seasonLoader.load(UserUnfollowCoroutine(userViewModel, null))
            }
        }
        // Reloads on every view creation, including after returning from the back stack.
        userViewModel.refresh()
    }

    private fun onSubscriptionClick() {
        viewLifecycleOwner.lifecycleScope.launch(block = OnSubscriptionClickCoroutine(this@UserFragment, null))
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Index 1 exists only when the menu has at least two items; this check keeps getItem from
        // throwing.
        if (menu.size() > 1) {
            menu
                .getItem(1)
                .setOnMenuItemClickListener(ShareMenuItemListener(this))
        }

        // Only other users' profiles can be reported
        if (user.id != 0) {
            val myId = settingsManager.getUserId()
            val userId = user.id
            // A signed-out session (null id) still gets the report item; only the user's own
            // profile is excluded.
            if (myId == null || myId != userId) {
                menu
                    .add(R.string.report)
                    .setIcon(R.drawable.ellipsis)
                    .setOnMenuItemClickListener {
                        // Launched in the view scope, so the report is dropped if the view is
                        // destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch { reportAccepted() }
                        true
                    }
            }
        }
    }

    private suspend fun reportAccepted() {
        Toast.makeText(
            requireContext(),
            requireContext().getString(R.string.report_accepted),
            Toast.LENGTH_SHORT
        )
            .show()

        // The reported set is saved before the refresh and invalidate below, so they read the
        // updated set.
        withContext(Dispatchers.IO) { reportIdsUpdate() }

        userViewModel.refresh()
        subscriptionViewModel.invalidate()
    }

    // Adds this user to the locally stored set of reported users
    private suspend fun reportIdsUpdate() {
        preferences.reportedUserIds().run {
            save(getValue() + user.id)
        }
    }

    @Composable
    final override fun renderContent() {
        UserScreen(
            userViewModel = userViewModel,
            settingsViewModel = settingsViewModel,
            reportViewModel = reportViewModel,
            subscriptionViewModel = subscriptionViewModel,
            usersManager = settingsManager,
            preferences = preferences,
            actions = UserScreenCallbacks(0, this),
            followingActions = FollowingListAction(this),
            followerActions = FollowerListAction(0, this),
            seasonActions = UserListAction(0, this),
            commentActions = CommentActions(1, this),
            promoActions = UserPageActions(this, 0),
            onLikeClick = LikeClickAction(1, this),
            mediaActions = FilterActions(0, this),
            onSubscriptionPressed = ::onSubscriptionClick,
            navigator = findNavController(),
            hideFragmentConfirmation = FragmentHandlers(0, this)
        )
    }

    @Composable
    final override fun renderSheetContent() {
        val session = settingsManager
        val selected = user

        // True only when the shown user is the signed-in user; a null session id never matches.
        DirectoryItem(
            this,
            context = settingsViewModel,
            session = null,
            option = selected,
            extra = selected.id == session.getUserId(),
            supplier = EmptyValueSupplier(0),
            onUpdateSettings = MountCountersInit(0)
        )
    }
}
