package com.cytavio.kinoriumapp.presentation.view.fragments.user

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import app.compose3.parameterKey
import app.eventlist.EventListFragmentArgs
import app.eventlist.ViewModelFactory2
import app.extension.FilterPreferences
import app.extension.forMovieListType
import app.extension.fromPieces
import app.navigation.ActionGlobalBadgeListFragment
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.StatusFilter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.preferences.Preferences
import app.fragments.compose.BottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.User
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.fragments.OnSubscriptionClickCoroutine
import app.fragments.ShareMenuItemListener
import app.fragments.UserScreenCallbacks
import app.fragments.FollowingListAction
import app.fragments.FollowerListAction
import app.fragments.EmailIntentHelper
import com.cytavio.kinoriumapp.domain.entities.UserListType
import app.navigation.ViewIds
import app.extension.createFadeDrawable
import app.extension.resolveThemeAttr
import android.graphics.drawable.ColorDrawable
import com.google.android.material.appbar.AppBarLayout
import com.cytavio.kinoriumapp.MainActivity
import app.fragments.UserFragmentArgs
import app.fragments.MountCountersInit
import app.ui.userdirectory.DirectoryPane
import androidx.compose.foundation.layout.ColumnScope
import app.viewmodel.UserDirectoryListViewModel
import app.eventlist.ui.UserScreen
import app.viewmodel.BadgeListViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.UserViewModel
import app.viewmodel.reloadUser
import app.viewmodel.unfollowUser

/**
 * Bottom-sheet profile screen for the user passed in the navigation arguments; subclasses may
 * override which user is shown.
 */
open class UserFragment : BottomSheetFragment() {
    private val navArgs by navArgs<UserFragmentArgs>()
    // The view models live in the current back stack entry and are keyed by their parameters, as
    // the other pages' are: the shown user (the user's own events for the event list).
    val userViewModel: UserViewModel by lazy {
        val parameters = { parametersOf(user) }
        ViewModelProvider(findNavController().currentBackStackEntry!!.viewModelStore, ViewModelFactory2(parameters), CreationExtras.Empty)[
            UserViewModel::class.java.name + ":" + parameters().values.joinToString("-", transform = ::parameterKey),
            UserViewModel::class
        ]
    }
    val subscriptionViewModel: Lazy<EventListViewModel> = lazy {
        val parameters = {
            parametersOf(
                EventListFragmentArgs(
                    EventListType.USER,
                    user.id,
                    Filter.forMovieListType(MovieListType.USER, settingsManager.isLoggedIn(), requireContext())
                )
            )
        }
        ViewModelProvider(findNavController().currentBackStackEntry!!.viewModelStore, ViewModelFactory2(parameters), CreationExtras.Empty)[
            EventListViewModel::class.java.name + ":" + parameters().values.joinToString("-", transform = ::parameterKey),
            EventListViewModel::class
        ]
    }
    private val reportViewModel: BadgeListViewModel by lazy {
        val parameters = { parametersOf(user) }
        ViewModelProvider(findNavController().currentBackStackEntry!!.viewModelStore, ViewModelFactory2(parameters), CreationExtras.Empty)[
            BadgeListViewModel::class.java.name + ":" + parameters().values.joinToString("-", transform = ::parameterKey),
            BadgeListViewModel::class
        ]
    }
    // The shown user's lists, for the header's count and the directory sheet; a user id of 0 (the
    // Profile tab's) stands for the signed-in user, as the list picker's owner id does.
    private val settingsViewModel: UserDirectoryListViewModel by lazy {
        val parameters = { parametersOf(user.id.takeIf { it != 0 } ?: settingsManager.userId ?: 0) }
        ViewModelProvider(findNavController().currentBackStackEntry!!.viewModelStore, ViewModelFactory2(parameters), CreationExtras.Empty)[
            UserDirectoryListViewModel::class.java.name + ":" + parameters().values.joinToString("-", transform = ::parameterKey),
            UserDirectoryListViewModel::class
        ]
    }
    private val apiClient: UserManager by inject()
    private val preferencesHolder: Preferences by inject()

    open val user: User
        get() = navArgs.user.toUser()

    val preferences: Preferences
        get() = preferencesHolder

    val settingsManager: UserManager
        get() = apiClient

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // Listens on the activity's fragment manager, so the dialog must post its result there
        // under this same key. Tying it to the view lifecycle removes the listener when the view
        // is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("unsubscribeDialog", viewLifecycleOwner
        ) { _, result ->
            // Only the dialog's unsubscribe (true) unfollows; its cancel too closes the dialog.
            if (result.getBoolean("result")) lifecycleScope.launch {
                userViewModel.seasonLoader.getResult { it.unfollowUser(userViewModel) }
                userViewModel.reloadUser()
            }
            findNavController().popBackStack()
        }
        // Reloads on every view creation, including after returning from the back stack.
        userViewModel.refresh()
        settingsViewModel.invalidate()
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
            val myId = settingsManager.userId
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
        subscriptionViewModel.value.invalidate()
    }

    // Adds this user to the locally stored set of reported users
    private suspend fun reportIdsUpdate() {
        FilterPreferences.reportedUserIds(preferences).run {
            save(value + user.id)
        }
    }

    // The similar users' tap is UserListAction's first kind (that R8-merged class is left out); the
    // user's directories' tap pulls up the sheet.
    @Composable
    final override fun renderContent() {
        UserScreen(
            userModel = userViewModel,
            directoryModel = settingsViewModel,
            badgeModel = reportViewModel,
            eventModel = subscriptionViewModel.value,
            userManager = settingsManager,
            preferences = preferences,
            onBadgeClick = UserScreenCallbacks(0, this),
            onFriendListClick = FollowingListAction(this),
            onSubscriberListClick = FollowerListAction(0, this),
            onSimilarUsersClick = {
                findNavController().navigate(EmailIntentHelper.toUserList(UserListType.SIMILAR, user.id))
            },
            onEventListClick = { status -> openEventList(status, false) },
            onEventListFilterClick = { openEventList(null, true) },
            onDirectoryListClick = { sheetVisible.value = true },
            onAwardListClick = {
                findNavController().navigate(ActionGlobalBadgeListFragment(userViewModel.user.value.toBaseUser()))
            },
            onSubscribeClick = ::onSubscriptionClick,
            navController = findNavController(),
            onToggleToolbar = ::toggleToolbar
        )
    }

    @Composable
    final override fun ColumnScope.renderSheetContent() {
        val session = settingsManager
        val selected = user

        // True only when the shown user is the signed-in user (id 0 on the Profile tab); otherwise a
        // null session id never matches.
        DirectoryPane(
            this@UserFragment,
            settingsViewModel,
            null,
            selected,
            selected.id == 0 || selected.id == session.userId,
            { "" },
            MountCountersInit(0)
        )
    }

    private fun onSubscriptionClick() {
        viewLifecycleOwner.lifecycleScope.launch { OnSubscriptionClickCoroutine(this@UserFragment).run() }
    }

    // Once the header has scrolled away (headerShown false) the app bar gets its solid colour and
    // the user's name; before that, the fade and no title.
    private fun toggleToolbar(headerShown: Boolean) {
        val visible = !headerShown
        val appBarLayout = requireActivity().findViewById<AppBarLayout>(ViewIds.appBar)
        // Only a MainActivity supplies the action bar
        val actionBar = (requireActivity() as? MainActivity)?.supportActionBar ?: return
        if (visible) {
            appBarLayout?.background = ColorDrawable(requireContext().getColor(resolveThemeAttr(R.attr.colorPrimary, requireContext())))
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.title = userViewModel.user.value.screenName
        } else {
            appBarLayout?.background = requireContext().createFadeDrawable()
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    // The user's event list, filtered to the picked status (a status chip; none picked for the total
    // counter, All and the Filter chip, which also opens the list's filter editor), with the statuses
    // the user has items in to choose from
    private fun openEventList(status: Status?, displayFilter: Boolean) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "eventListFragment",
            bundleOf("displayFilter" to displayFilter, "refresh" to true)
        )
        val filter = Filter.forMovieListType(MovieListType.USER, settingsManager.isLoggedIn(), requireContext())
        val statuses = Status.entries.filter { status ->
            (userViewModel.user.value.statusCounts()[status] ?: 0) > 0
        }
        findNavController().navigate(
            app.navigation.EventListFragmentArgs(
                EventListType.USER,
                userViewModel.user.value.id,
                filter.merged(fromPieces(listOf(StatusFilter(LinkedHashSet(listOfNotNull(status)), LinkedHashSet(), LinkedHashSet(statuses)))))
            )
        )
    }
}
