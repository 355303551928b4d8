/*
 * Shows a movie's episode list in Compose and handles marking single episodes or whole seasons as
 * seen. The screen's two check callbacks both ask for login first, then take one of two paths.
 * Blocked or loading items are appended to the view model's items flow, and the change is sent to
 * a store with a callback that puts back a snapshot of the list. Otherwise the code navigates to
 * the status screen, whose result comes back under fragmentKey and makes the list reload. Login
 * changes and the two menu flags also make the list or the menu reload.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.episodelist

import app.navigation.BaseActivity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck
import app.fragments.compose.BaseComposeFragment
import directions.statusDirections
import app.episodelist2.EpisodeListFragmentArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.episodelist.EpisodeListScreen
import app.viewmodel.EpisodeListViewModel
import app.viewmodel.EpisodeListViewModel.EpisodeListItem.EpisodeItem
import app.viewmodel.EpisodeListViewModel.ExternalCheck
import app.model.EventLog
import app.core.collectUiState

/**
 * Holds no list state itself; everything the screen shows comes from the view model, which
 * outlives the view.
 */
class EpisodeListFragment : BaseComposeFragment() {

    /**
     * movieId and movieTitle are read for the view model key, the toolbar title, the status screen
     * arguments and fragmentKey.
     */
    val args by navArgs<EpisodeListFragmentArgs>()

    // Scoped to the current navigation back stack entry, keyed by its parameters
    val viewModel: EpisodeListViewModel by viewModel(
        ownerProducer = { findNavController().currentBackStackEntry!! }
    ) {
        parametersOf(args.movieId)
    }

    var menu: Menu? = null

    /**
     * Holds the menu collector so that a new menu can stop the previous one before starting its
     * own.
     */
    private var menuJob: Job? = null

    @Composable
    override fun renderContent() {
        // Gets the paging flow, the pending external check, one callback per episode and one per
        // season, and invalidate to reload the list.
        EpisodeListScreen(
            viewModel.pagingFlow,
            viewModel.externalCheck,
            { isLoading, item, checked ->
                lifecycleScope.launch {
                    // Launched because the handler suspends on the login dialog; the fragment's
                    // own state is passed in explicitly.
                    handleEpisodeSeen(
                        requireContext(),
                        findNavController(),
                        dependencies,
                        viewModel,
                        args.movieId,
                        args.movieTitle,
                        fragmentKey,
                        isLoading,
                        item,
                        checked
                    )
                }
            },
            { isLoading, header, checked, items ->
                lifecycleScope.launch {
                    val loggedIn = dependencies.showAuthDialogFor(
                        requireContext(),
                        requireView().findNavController(),
                        R.string.auth_needed_series_seen
                    )

                    // If the user does not log in, the season tap does nothing.
                    if (loggedIn) {
                        val season = header.season
                        // Blocked seasons and loading state are handled here; any other season
                        // goes to the status screen.
                        if (season.rateBlocked || isLoading) {
                            val vm = viewModel
                            val fm = requireActivity().supportFragmentManager
                            val itemsFlow = vm.items
                            val state = vm.externalCheck

                            // While loading, the change applies only if a season check is pending;
                            // for example, isLoading true with a null season drops the tap.
                            if (!isLoading || state.value.season != null) {
                                // Snapshot taken before the items are appended, so the callback
                                // can restore the list as it was.
                                val previousItems = itemsFlow.value.map { it }
                                itemsFlow.value = itemsFlow.value + items
                                if (isLoading) {
                                    state.value = ExternalCheck(EventLog.EMPTY, null, null)
                                } else {
                                    // The store receives the inverse of checked: a tap with
                                    // checked true sends false.
                                    vm.seasonStore.execute(
                                            vm.mediaId,
                                            season.number,
                                            !checked
                                    ) {
                                        it.collectUiState(fm) {
                                            vm.items.value = previousItems
                                        }
                                        // The summary's counts come from the server: the list loads again.
                                        vm.invalidate()
                                    }
                                }
                            }
                        } else {
                            // Opens the status screen for an otherwise empty movie with only id
                            // and title set, with status DONE and the season check; fragmentKey
                            // tells it where to send its result.
                            findNavController().navigate(
                                statusDirections(
                                    BaseMovie.createEmpty().copy(
                                        id = args.movieId,
                                        title = args.movieTitle
                                    ),
                                    Status.DONE,
                                    null,
                                    SeasonCheck(season, checked),
                                    fragmentKey
                                )
                            )
                        }
                    }
                }
            },
            viewModel::invalidate
        )
    }

    override fun shouldHandleActivityCallbacks() = false

    private val dependencies: UserManager by inject()

    override fun onStart() {
        // Set on every start and only when the host is MainActivity; other hosts keep their title.
        super.onStart()
        (activity as? MainActivity)?.supportActionBar?.title = args.movieTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this, onCreateOptionsMenu is not called and the menu collector never starts.
        setHasOptionsMenu(true)

        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the first emission, so only later login changes reload the list.
            viewModel.subscriptions.userState.drop(1).collect {
                viewModel.invalidate()
            }
        }

        // Results from the status screen are delivered under this fragment's key
        requireActivity().supportFragmentManager.setFragmentResultListener(fragmentKey, viewLifecycleOwner) { _, _ ->
            viewModel.invalidate()
        }
    }

    /**
     * Built from the class and the string form of args, so two fragments whose args print the same
     * share one result key.
     */
    val fragmentKey get() = "${EpisodeListFragment::class}-$args"

    companion object {
        /**
         * Kept in the companion so it can be called with explicit dependencies instead of through
         * a fragment instance.
         */
        suspend fun handleEpisodeSeen(
            context: Context,
            navigator: NavController,
            dependencies: UserManager,
            viewModel: EpisodeListViewModel,
            movieId: Int,
            movieTitle: String,
            fragmentKey: String,
            isLoading: Boolean,
            item: EpisodeItem,
            checked: Boolean
        ) {
            val loggedIn = dependencies.showAuthDialogFor(
                context,
                navigator,
                R.string.auth_needed_series_episode_seen
            )

            if (loggedIn) {
                // Follows the season path, but for one episode.
                if (item.episode.isBlocked || isLoading) {
                    val vm = viewModel
                    // context must be a BaseActivity; any other context throws a
                    // ClassCastException here.
                    val baseActivity = context as BaseActivity
                    val fm = baseActivity.supportFragmentManager
                    val itemsFlow = vm.items
                    val state = vm.externalCheck

                    if (!isLoading || state.value.episode != null) {
                        // The appended copy carries the new checked flag, so the list shows the
                        // change before the store answers.
                        val updatedItem = item.copy(
                            episode = item.episode.copy(isChecked = checked)
                        )

                        val previousItems = itemsFlow.value.map { it }
                        itemsFlow.value = itemsFlow.value + listOf(updatedItem)
                        // While loading, nothing is sent to the store. The state becomes
                        // empty, with no pending season or episode.
                        if (isLoading) {
                            state.value = ExternalCheck(EventLog.EMPTY, null, null)
                        } else {
                            // Sends the single episode id and checked as given.
                            vm.watchedStore.execute(
                                vm.mediaId,
                                listOf(item.episode.id),
                                checked
                            ) {
                                    // The restore callback puts back the items captured before the
                                    // append.
                                    it.collectUiState(fm) {
                                        vm.items.value = previousItems
                                    }
                            }
                        }
                    }
                } else {
                    // Passes the episode and no season check, the opposite of the season path.
                    navigator.navigate(
                        statusDirections(
                            BaseMovie.createEmpty().copy(
                                id = movieId,
                                title = movieTitle
                            ),
                            Status.DONE,
                            item.episode,
                            null,
                            fragmentKey
                        )
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu

        // Each new menu cancels the earlier collector so that only one job writes to a menu.
        menuJob?.cancel()
        menuJob = lifecycleScope.launch {
            // Fills the menu right away; combine emits nothing until both flags have produced a
            // value.
            viewModel.reloadMenuItems(menu, requireContext())
            // Rebuild the menu whenever either menu flag changes
            combine(viewModel.subscribed, viewModel.subscribable) { _: Boolean, _: Boolean -> true }
                .collect {
                    viewModel.reloadMenuItems(menu, requireContext())
                }
        }
    }
}
