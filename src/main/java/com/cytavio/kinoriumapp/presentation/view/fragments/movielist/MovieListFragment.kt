/*
 * Shows a filterable movie list as a page of a bottom-sheet fragment, with an action bar title, an
 * optional toolbar filter item and a sheet of the list owner's personal lists. The
 * MovieListViewModel is created lazily in the current back stack entry's store, keyed by the nav
 * args, and every action from MovieListScreen goes either to that view model or to navigation. The
 * filter editor and other destinations receive listenerId, and the fragment result listener
 * registered under the same id passes returned bundles to onFilterResult. Status events from
 * RateDialogState are matched against already loaded items and posted back to the view model as
 * updates. The view model getter returns null when creation fails, and the screen then renders
 * nothing.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movielist

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.foundation.layout.ColumnScope
import app.compose3.parameterKey
import app.eventlist.ViewModelFactory2
import app.model.User
import app.ui.userdirectory.DirectoryPane
import app.viewmodel.UserDirectoryListViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import app.display.Logger2
import app.fragments.compose.BottomSheetFragment
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.MovieListTypeGroup
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.domain.entities.filter.hideStatus
import com.cytavio.kinoriumapp.preferences.Preferences
import app.navigation.MovieFragmentAction
import app.navigation.MovieListFragmentAction
import app.navigation.PersonDialogAction
import app.navigation.RateDialogAction
import app.navigation.WellaDorFragmentAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.model.toBaseMovie
import app.movielist2.FilterStateViewModelFactory
import app.movielist2.MovieListFragmentArgs
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import movielist.MovieListScreen
import app.ui.ratedialog.RateDialogState
import app.person.rememberBooleanState
import app.extension.capitalizeFirst
import app.extension.fromPieces
import app.extension.getTintedDrawable
import app.extension.navigateAuthorized
import viewmodels.MovieListViewModel

/**
 * hasFilter drives both the options menu flag in onCreate and the filter item in
 * onCreateOptionsMenu, so both follow the same rule.
 */
class MovieListFragment : BottomSheetFragment() {
    /**
     * Title, filter availability, the listener key and both view model keys are all derived from
     * these args.
     */
    private val args: MovieListFragmentArgs by navArgs()

    /**
     * The view model lives in the current back stack entry's store, not the fragment's, so it is
     * shared with anything else on that entry. The key joins the class name with each parameter's
     * toString(), so different args give different instances. The first access needs a non-null
     * currentBackStackEntry; without one (the root popped while the page still composes) it fails
     * as a failed creation does.
     */
    private val movieListViewModelLazy: Lazy<MovieListViewModel> = lazy {
        // The list id is the directory's id, or the collection's id.
        val listId = args.directory?.id ?: args.collection?.id?.toString() ?: ""
        // This is a lambda, so the factory and the key build the same eight values from args each
        // time; a null value prints as "null" in the key.
        val parameters: () -> ParametersHolder = {
            parametersOf(args.type, listId, null, args.seriesProductionStatusType, args.initialFilter, null, false, null)
        }
        // Indexing the provider with a key returns the instance already stored under that key, or
        // creates one through the factory.
        val provider = ViewModelProvider(
            requireNotNull(findNavController().currentBackStackEntry).viewModelStore,
            FilterStateViewModelFactory(parameters)
        )
        // One view model instance per set of parameters.
        provider[
            "${MovieListViewModel::class.java}:${parameters().values.joinToString("-") { it.toString() }}",
            MovieListViewModel::class
        ]
    }

    private val authManager: UserManager by inject()
    private val preferences: Preferences by inject()
    /**
     * Its currentStatus flow carries rating and status changes, which onViewCreated merges into
     * the list.
     */
    private val statusEvents: RateDialogState by inject()

    /**
     * Each composition of renderContent replaces this with the screen's pending state.
     * openFilterEditor reads it, and it stays null until the first composition.
     */
    private var filterApplyPending: MutableState<Boolean>? = null

    /**
     * Holds the directory whose sheet is open. The list screen's callback sets it together with
     * sheetVisible, and renderSheetContent reads it.
     */
    private val directoryState = mutableStateOf<UserDirectory?>(null)

    /**
     * It is given to the view model in renderContent and passed to the filter editor.
     */
    val currentDirectory: UserDirectory?
        get() = args.directory

    /**
     * Built from the args' toString, so different args give different ids. It keys the fragment
     * result listener and is passed to the movie, rate and filter destinations, so their results
     * come back here.
     */
    private val listenerId get() = "movieListFragment-$args"

    // Creation failures are reported and treated as a missing view model.
    val movieListViewModel: MovieListViewModel?
        get() {
            // Kotlin's lazy does not store a thrown exception, so a failed creation is retried on
            // the next access.
            try {
                return movieListViewModelLazy.value
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught here, which includes the one
                // requireNotNull throws when there is no back stack entry.
                get<Logger2>().exception(e)
                return null
            }
        }

    val hasFilter: Boolean
        get() {
            val type = args.type
            // NAVIGATOR and COLLECTION always offer a filter. DIRECTORY offers one only for a
            // movie directory, so a DIRECTORY with a null directory gives false, as do all other
            // types.
            if (type == MovieListType.NAVIGATOR || type == MovieListType.COLLECTION) return true
            return type == MovieListType.DIRECTORY && args.directory?.entityType is EntityType.MovieEntity
        }

    // The list owner's lists, for the sheet that a tap on a personal list's title pulls up.
    private val userDirectoryViewModel: UserDirectoryListViewModel by lazy {
        // Zero stands in as the id when args carry no user.
        val parameters = { parametersOf(userId ?: 0) }
        // The key maps each parameter through parameterKey, so owners with different ids get
        // separate view models.
        ViewModelProvider(findNavController().currentBackStackEntry!!.viewModelStore, ViewModelFactory2(parameters), CreationExtras.Empty)[
            UserDirectoryListViewModel::class.java.name + ":" + parameters().values.joinToString("-", transform = ::parameterKey),
            UserDirectoryListViewModel::class
        ]
    }

    private val userId: Int?
        get() = args.user?.toUser()?.id

    /**
     * The title is set again on each resume, and only when the host is MainActivity with an action
     * bar.
     */
    override fun onResume() {
        super.onResume()
        var title: String?
        (activity as? MainActivity)?.supportActionBar?.let {
            // Example: COLLECTION with a null collection yields null here, so the type's own
            // description is used below. CONNECTIONS never yields null and falls back to an empty
            // string.
            title = when (args.type) {
                MovieListType.COLLECTION -> {
                    args.collection?.name
                }

                MovieListType.DIRECTORY -> {
                    requireContext().getString(
                        if (authManager.userId == userId) {
                            R.string.title_my_lists
                        } else {
                            R.string.title_user_lists
                        }
                    )
                }

                MovieListType.CONNECTIONS -> {
                    (args.connectedMovie?.toMovie()?.title ?: "")
                }

                else -> {
                    // Other types use the first group that contains the type. If no group contains
                    // it, the result is null and the fallback below applies.
                    MovieListTypeGroup.entries.find { args.type in it.types }
                        ?.descriptionRes
                        ?.let { requireContext().getString(it) }
                        ?.let { it.capitalizeFirst(requireContext()) }
                }
            }
            if (title == null) title = requireContext().getString(args.type.descriptionRes)
            it.title = title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is registered on the activity's fragment manager but bound to the view
        // lifecycle, so it is removed when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            listenerId,
            viewLifecycleOwner
        ) { _, bundle -> movieListViewModel?.onFilterResult(bundle) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only events without a user or of the signed-in user are applied.
            statusEvents.currentStatus.filter { event ->
                val user = event.user
                // A user id of 0 is treated like a missing user.
                user == null || user.id == 0 || user.id == authManager.userId
            }.distinctUntilChanged().collect { event ->
                val movie = event.movie ?: return@collect
                // Only items that are already loaded are updated. An event for a movie that is not
                // in loadedItems is ignored.
                val movieItem = movieListViewModel?.loadedItems?.firstOrNull {
                    (it as? MovieListItem)?.id == movie.id
                } as? MovieListItem ?: return@collect
                // A copy carrying the new user event replaces the item through the view model's
                // event stream.
                movieListViewModel?.postEvent(
                    MovieListViewModel.Event.Updated(movieItem.copy(userEvent = event.event))
                )
            }
        }
    }

    @Composable
    override fun renderContent() {
        // The callback is empty, so whether the permission is granted has no effect here.
        val notificationPermissionRequester =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
        val authTourViewed = preferences.authTourViewed.flow.collectAsState(
            preferences.authTourViewed.value
        )
        // The guard keeps the request to a single launch; it survives recreation.
        val permissionRequested = rememberBooleanState(false)
        // Keyed on the tour flag and login state, so the check runs again once either changes
        // while the guard is still false.
        LaunchedEffect(authTourViewed.value, authManager.isLoggedIn()) {
            if (!permissionRequested.value) {
                // Runtime notification permission is only requested on Android 13 and above, after
                // login and after the auth tour.
                if (authManager.isLoggedIn() && authTourViewed.value &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    notificationPermissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
                    permissionRequested.value = true
                }
            }
        }

        // Re-runs when the view model instance changes, so a newly created one also gets the
        // directory.
        LaunchedEffect(movieListViewModelLazy, movieListViewModel) {
            movieListViewModel?.currentDirectory = currentDirectory
        }

        // Observed so that filter changes recompose the screen.
        movieListViewModel?.extendedFilter?.collectAsState()

        // With no view model the content is left empty.
        if (movieListViewModel != null) {
            val type = args.type
            val flow = movieListViewModel!!.listItems
            val isUserDirectory = args.type == MovieListType.DIRECTORY &&
                    authManager.userId == userId
            // Remembered in composition and exposed through filterApplyPending, so
            // openFilterEditor can collapse it before navigating.
            val pendingState = rememberBooleanState(false)
            filterApplyPending = pendingState
            // The callbacks are positional. Each either navigates or forwards to the view model
            // through a null-safe call.
            MovieListScreen(
                type,
                flow,
                { item -> findNavController().navigate(MovieFragmentAction(item.toBaseMovie(), listenerId)) },
                { item ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        findNavController().navigateAuthorized(
                            RateDialogAction(item.toBaseMovie(), item.userEvent?.effectiveStatus, false, null, null, null, listenerId),
                            R.string.auth_needed_status,
                            requireContext()
                        )
                    }
                },
                { person -> findNavController().navigate(PersonDialogAction(person)) },
                { },
                ::openFilterEditor,
                ::openFilterEditor,
                { _ ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The toggle needs a signed-in user. When this returns false, nothing
                        // changes.
                        if (!authManager.showAuthDialogFor(
                                requireContext(),
                                requireView().findNavController(),
                                R.string.auth_needed_hide_watched_movies
                            )
                        ) {
                            return@launch
                        }
                        // The action stops silently when the current filter is missing.
                        val filter = movieListViewModel?.extendedFilter?.value?.filter?.deepCopy()
                            ?: return@launch
                        // Whether DONE is currently hidden decides which way the toggle goes.
                        val watchedHidden = filter.hideStatus?.contains(Status.DONE) == true
                        movieListViewModel?.let { viewModel ->
                            val pieces = filter.all().map { piece ->
                                if (piece is HideStatusFilter) {
                                    // Example: hidden {DONE} becomes an empty set, and hidden
                                    // {NEVER} becomes {DONE, NEVER}. If the filter has no
                                    // HideStatusFilter piece, nothing is replaced.
                                    HideStatusFilter(
                                        LinkedHashSet(
                                            if (watchedHidden) emptyList()
                                            else listOf(Status.DONE, Status.NEVER)
                                        ),
                                        piece.default,
                                        piece.available
                                    )
                                } else {
                                    piece
                                }
                            }
                            // The filter is rebuilt from the mapped pieces, so all other pieces
                            // keep their values.
                            viewModel.setFilter(fromPieces(pieces))
                        }
                    }
                },
                { poster ->
                    movieListViewModel?.let { viewModel ->
                        viewModel.extendedFilter.value = viewModel.extendedFilter.value.copy(
                            presentationMode = if (poster) PresentationMode.POSTER else PresentationMode.LIST
                        )
                        // Presentation mode is written straight into the state rather than through
                        // setFilter, so the list is invalidated to redraw.
                        viewModel.invalidate()
                    }
                },
                { sort ->
                    movieListViewModel?.let { viewModel ->
                        val pieces = viewModel.extendedFilter.value.filter.all().map { piece ->
                            if (piece is SortFilter) piece.copy(selected = setOf(sort)) else piece
                        }
                        // Sorting keeps a single selected option, replacing any earlier selection.
                        viewModel.setFilter(fromPieces(pieces))
                    }
                },
                {
                    movieListViewModel?.let { viewModel ->
                        viewModel.extendedFilter.value = viewModel.extendedFilter.value.copy(
                            isReversedSort = !viewModel.extendedFilter.value.isReversedSort
                        )
                        // Flips the reverse flag and reloads, the same way the presentation mode
                        // toggle does.
                        viewModel.invalidate()
                    }
                },
                { directoryState.value = it; sheetVisible.value = true },
                { directory ->
                    findNavController().navigate(
                        MovieListFragmentAction(
                            MovieListType.DIRECTORY, null, null, directory,
                            BaseUser.createEmpty().copy(id = userId ?: 0), null
                        )
                    )
                },
                { movieListViewModel?.setFilter(it) },
                { findNavController().navigate(R.id.moviesSegmentedTab) },
                {
                    // Opens a new list page of popular series with no other arguments.
                    findNavController().navigate(
                        MovieListFragmentAction(MovieListType.POPULAR_SERIES, null, null, null, null, null)
                    )
                },
                isUserDirectory,
                { item ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Removal runs in the view lifecycle scope and is cancelled if the view is
                        // destroyed.
                        movieListViewModel?.onRemove(item)
                    }
                },
                { item ->
                    movieListViewModel?.checkEpisodes(item, listOfNotNull(item.currentEpisode?.id), null, true)
                },
                { from, to, isFinal -> movieListViewModel?.onMove(from, to, isFinal) },
                { movieListViewModel?.invalidate() },
                pendingState
            )
        }
    }

    @Composable
    override fun ColumnScope.renderSheetContent() {
        // The sheet needs only the owner's id. The rest of the user is left empty, with 0 when
        // args carry no user.
        val user = User.EMPTY.copy(id = userId ?: 0)
        val isMine = authManager.userId == userId
        // The pane gets this fragment, the shared owner view model, the chosen directory and
        // whether the lists are the signed-in user's.
        DirectoryPane(this@MovieListFragment, userDirectoryViewModel, directoryState.value, user, isMine, { "" }, { _ -> })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu item is added without a filter, matching the flag set in onCreate.
        if (hasFilter) {
            menu.add(R.string.filter_title)
                .setIcon(getTintedDrawable(requireContext(), R.drawable.ic_toolbar_filter, R.color.white50))
                .setOnMenuItemClickListener {
                    openFilterEditor()
                    true
                }
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        }
    }

    /** The filter editor, from the toolbar's filter item or the list's filter bar. */
    private fun openFilterEditor() {
        // Launched in the view lifecycle scope, so leaving the view during the pause cancels the
        // navigation.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collapse the expanded state first and wait briefly.
            if (filterApplyPending?.value == true) {
                filterApplyPending?.value = false
                // Waits 300 ms after collapsing, before the editor opens.
                delay(300L)
            }
            // The editor receives a copy-free reference to the current filter plus listenerId, so
            // its result reaches the listener set in onViewCreated.
            findNavController().navigate(
                WellaDorFragmentAction(
                    movieListViewModel!!.extendedFilter.value.filter,
                    args.type,
                    listenerId,
                    args.user,
                    args.collection,
                    currentDirectory
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A list is a page of its screen, never a dialog of its own, also where a pager adds it
        // without a container.
        showsDialog = false
        if (hasFilter) {
            // The options menu is requested only for list types that have a filter.
            setHasOptionsMenu(true)
        }
    }
}
