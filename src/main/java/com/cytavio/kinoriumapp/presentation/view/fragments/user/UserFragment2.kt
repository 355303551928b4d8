/*
 * Hosts a user's profile as a Compose UserScreen inside a ComposeView. The screen gets four view
 * models scoped to navigation_graph, the app settings, and click listeners bound to this fragment.
 * The user comes from the navigation arguments. After the view is created, the fragment turns on
 * its options menu and listens for "unsubscribeDialog" results on the activity's fragment manager.
 * It then loads subscription state through a lazily built SubscriptionController and starts the
 * badge load.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.EventListType

import menus.UserMenuClickListener

import navhelpers.ViewNavigation

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import prefs.AppSettings

import profile.SubscriptionController
import profile.UnsubscribeResultListener
import profile.UserFragmentArgs

import repositories.SubscriptionsRepository

import screens.UserScreen

import usecases.GetSubscriptionsCountUseCase
import usecases.SubscribeToUserUseCase
import usecases.UnsubscribeFromUserUseCase

import usermodels.BadgeLoadCallback
import usermodels.PeriodFilterModel
import usermodels.UserDirectoriesModel
import usermodels.UserStatsModel
import usermodels.UserViewModel

import utils.createDefault

import viewmodels.sharedGraphViewModel

open class UserFragment2 : Fragment() {

    private val navArgs: UserFragmentArgs by navArgs()
    /**
     * A getter, so toUser() runs again on every read rather than once.
     */
    private val user get() = navArgs.user.toUser()

    val userViewModel: UserViewModel by sharedGraphViewModel(R.id.navigation_graph) {
        parametersOf(user)
    }
    private val filterModel: PeriodFilterModel by sharedGraphViewModel(R.id.navigation_graph) {
        parametersOf(EventListType.USER, user.id, false, Filter.createDefault())
    }
    private val badgeModel: UserStatsModel by sharedGraphViewModel(R.id.navigation_graph) {
        // Reads userViewModel's adscription at the moment this lambda runs. Later changes to it
        // are not passed to the badge model.
        parametersOf(userViewModel.adscription.value, true)
    }
    /**
     * Example: user id 42 passes 42. Id 0 with stored id 7 passes 7. Id 0 with no stored id passes
     * 0. The second parameter is always null.
     */
    private val directoryModel: UserDirectoriesModel by sharedGraphViewModel(R.id.navigation_graph) {
        // an id of 0 falls back to the stored user id
        parametersOf(user.id.let { id -> if (id == 0) settings.userId ?: 0 else id }, null)
    }
    private val repository: SubscriptionsRepository by inject()
    /**
     * Lazy, so it is first built in onViewCreated. All three use cases share the one injected
     * repository.
     */
    private val subscriptionController: SubscriptionController
            by lazy {
                SubscriptionController(
                    userViewModel,
                    SubscribeToUserUseCase(repository),
                    UnsubscribeFromUserUseCase(repository),
                    GetSubscriptionsCountUseCase(repository)
                )
            }
    /**
     * directoryModel's parameter lambda reads this property, so that lambda must not run before
     * this delegate is set up.
     */
    private val settings: AppSettings by inject()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only the second item gets the listener. The size check avoids an index error when the
        // menu has fewer than two items.
        if (menu.size() > 1) {
            menu.getItem(1).setOnMenuItemClickListener(UserMenuClickListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Inside setContent, `this` is the ComposeView from apply. Each listener and
            // ViewNavigation.find receive that view, while the listeners also get the fragment.
            UserScreen(
                userViewModel,
                directoryModel,
                badgeModel,
                filterModel,
                settings,
                CollectionClickListener(this, this@UserFragment2),
                FriendsClickListener(this, this@UserFragment2),
                SubscriptionsClickListener(this, this@UserFragment2),
                DiscussionsClickListener(this, this@UserFragment2),
                BelovedClickListener(this, this@UserFragment2),
                MapClickListener(this, this@UserFragment2),
                SettingsClickListener(this, this@UserFragment2),
                ScreenEventHandler(this@UserFragment2),
                ViewNavigation.find(this)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        f0(null)
        a0(null)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        // The dialog must post its result under this same key on the activity's manager. Tying the
        // listener to viewLifecycleOwner drops it when the view is destroyed.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("unsubscribeDialog", viewLifecycleOwner, UnsubscribeResultListener(this))
        subscriptionController.load()
        // Uses the id of badgeModel's own user, not the navigation user, and hands the model to
        // its callback.
        badgeModel.loader.load(badgeModel.user.id, BadgeLoadCallback(badgeModel))
    }

}
