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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import app.fragments.compose.BottomSheetFragment
import br.h_2
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.MovieListTypeGroup
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.domain.entities.filter.hideStatus
import com.cytavio.kinoriumapp.preferences.Preferences
import app.navigation.WellaDorFragmentAction
import errors.ErrorReporter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import model.User
import model.toBaseMovie
import app.movielist2.DefaultViewModelFactory
import app.movielist2.FilterStateViewModelFactory
import app.movielist2.MovieListFragmentArgs
import app.movielist2.SourceViewModelFactory
import navigation.MainNavDirections
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import parcel.deepCopy
import movielist.MovieListScreen
import sheets.directoryPane
import app.ui.ratedialog.RateDialogState
import app.compose3.rememberBooleanState
import utils.capitalizeFirst
import utils.getTintedDrawable
import utils.navigateAuthorized
import utils.toFilter
import viewmodels.MovieListViewModel
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel.UserDirectoryListViewModel

class MovieListFragment : BottomSheetFragment() {
    private val args: MovieListFragmentArgs by navArgs()

    /**
     * The view model lives in the current back stack entry's store, not the fragment's, so it is
     * shared with anything else on that entry. The key joins the class name with each parameter's
     * toString(), so different args give different instances. The first access needs a non-null
     * currentBackStackEntry, or it throws.
     */
    private val movieListViewModelLazy: Lazy<MovieListViewModel> = lazy {
        val parameters: () -> ParametersHolder = { parametersOf(args) }
        val provider = ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            FilterStateViewModelFactory(parameters)
        )
        // One view model instance per set of parameters.
        provider[
            "${MovieListViewModel::class.java}:${parameters().values.joinToString("-") { it.toString() }}",
            MovieListViewModel::class
        ]
    }

    private val userDirectoryViewModel: UserDirectoryListViewModel by lazy {
        // A missing user becomes id 0, both in the view model key and as the factory parameter.
        val parameters: () -> ParametersHolder = { parametersOf(userId ?: 0) }
        val provider = ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            SourceViewModelFactory(parameters)
        )
        provider[
            "${UserDirectoryListViewModel::class.java}:${parameters().values.joinToString("-") { it.toString() }}",
            UserDirectoryListViewModel::class
        ]
    }

    private val notificationViewModel: NotificationSettingsViewModel by lazy {
        val provider = ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            DefaultViewModelFactory<NotificationSettingsViewModel>()
        )
        // The key suffix is constant, so each back stack entry has only one instance, which keeps
        // the subscribed flag.
        provider["${NotificationSettingsViewModel::class.java}:null", NotificationSettingsViewModel::class]
    }

    private val authManager: UserManager by inject()
    private val preferences: Preferences by inject()
    private val statusEvents: RateDialogState by inject()

    private var filterApplyPending: MutableState<Boolean>? = null

    private val directoryState = mutableStateOf<UserDirectory?>(null)

    val currentDirectory: UserDirectory?
        get() {
            // This prefers the loaded copy of the directory with the same id. If the directory has
            // no id, or no loaded item matches, the navigation argument is used.
            args.directory?.id?.let { id ->
                userDirectoryViewModel.dataLiveData.value.items.find { it.id == id }?.let {
                    return it
                }
            }
            return args.directory
        }

    /**
     * The same key registers the fragment result listener and is passed to the filter screen, so a
     * filter result comes back to this fragment. It changes whenever args' toString() changes.
     */
    private val listenerId get() = "movieListFragment-$args"

    // Creation failures are reported and treated as a missing view model.
    val movieListViewModel: MovieListViewModel?
        get() {
            // A Kotlin lazy whose initializer throws stays uninitialized, so every read after a
            // failure tries to create the view model again and reports the error again.
            try {
                return movieListViewModelLazy.value
            } catch (e: IllegalArgumentException) {
                get<ErrorReporter>().exception(e)
                return null
            }
        }

    val hasFilter: Boolean
        get() {
            val type = args.type
            // Navigator and collection lists always have a filter. A directory has one only when
            // it holds movie entities.
            if (type == MovieListType.NAVIGATOR || type == MovieListType.COLLECTION) return true
            return type == MovieListType.DIRECTORY && args.directory?.entityType is EntityType.MovieEntity2
        }

    private val userId: Int?
        get() = args.user?.toUser()?.userId

    override fun onResume() {
        super.onResume()
        var title: String?
        (activity as? MainActivity)?.supportActionBar?.let {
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
                    MovieListTypeGroup.entries.find { args.type in it.types }
                        ?.descriptionRes
                        ?.let { requireContext().getString(it) }
                        ?.let { requireContext().capitalizeFirst(it) }
                }
            }
            // This fallback covers a null collection name or no matching group. The connections
            // title falls back to an empty string, so this never applies to it.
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
            h_2.i(statusEvents.events.filter { event ->
                val user = event.user
                // A user id of 0 counts the same as no user.
                user == null || user.userId == 0 || user.userId == authManager.userId
            }).collect { event ->
                val movie = event.movie ?: return@collect
                val movieItem = movieListViewModel?.listState?.value?.items?.firstOrNull {
                    (it as? MovieListViewModel.ListItem.MovieItem)?.data?.id == movie.id
                } as? MovieListViewModel.ListItem.MovieItem ?: return@collect
                movieListViewModel?.updateItem(
                    MovieListViewModel.ListItem.MovieItem(movieItem.data.copy(event = event.event))
                )
            }
        }
    }

    @Composable
    override fun Content() {
        val notificationPermissionRequester =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
        val authTourViewed = preferences.authTourViewed.flow.collectAsState(
            preferences.authTourViewed.requireValue()
        )
        // This local copy is read from the view model on every recomposition. The persisted guard
        // is the view model's subscribed flag, which keeps the request to a single launch.
        var permissionRequested = notificationViewModel.subscribed
        val coroutineScope = rememberCoroutineScope()
        LaunchedEffect(authTourViewed.value, authManager.isLoggedIn) {
            if (!permissionRequested) {
                // The request runs only when the user is logged in, the auth tour has been viewed,
                // and the API level is 33 or higher, where POST_NOTIFICATIONS exists. The result
                // is ignored.
                if (authManager.isLoggedIn && authTourViewed.value &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    notificationPermissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
                    permissionRequested = true
                    notificationViewModel.subscribed = true
                }
            }
        }

        // Keying on the view model makes the effect run again once creation succeeds, so the
        // directory is pushed when the view model becomes available.
        LaunchedEffect(movieListViewModelLazy, movieListViewModel) {
            movieListViewModel?.currentDirectory = currentDirectory
        }

        // Observed so that filter changes recompose the screen.
        movieListViewModel?.filter?.collectAsState()

        if (movieListViewModel != null) {
            val type = args.type
            val flow = movieListViewModel!!.pagingFlow
            val isUserDirectory = args.type == MovieListType.DIRECTORY &&
                    authManager.userId == userId
            val pendingState = rememberBooleanState(false)
            // This is kept in a field so the toolbar filter click can reset it outside
            // composition.
            filterApplyPending = pendingState
            MovieListScreen(
                type,
                flow,
                { movieListViewModel?.updateItem(it) },
                { directoryState.value = it },
                { item ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        findNavController().navigateAuthorized(
                            MainNavDirections.actionStatus(item.toBaseMovie(), item.userEvent?.toStatus()),
                            R.string.auth_needed_status,
                            requireContext()
                        )
                    }
                },
                { movieListViewModel?.removeItem(it) },
                { movieListViewModel?.refresh() },
                { movieListViewModel?.retry() },
                { movieListViewModel?.setSort(it) },
                { filterItem ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        if (!authManager.requireAuth(
                                requireContext(),
                                requireView().findNavController(),
                                R.string.auth_needed_hide_watched_movies
                            )
                        ) {
                            return@launch
                        }
                        // The action stops silently when the current filter is missing or isn't a
                        // Filter.
                        val filter = movieListViewModel?.filter?.value?.filter?.deepCopy() as? Filter
                            ?: return@launch
                        // This toggles the watched filter. If DONE is already hidden, the hide set
                        // is cleared. Otherwise both DONE and NEVER are hidden. Every other piece
                        // is kept unchanged, and its default and available values are carried
                        // over.
                        val watchedHidden = filter.hideStatus?.contains(Status.DONE) == true
                        movieListViewModel?.let { viewModel ->
                            val data = filterItem.data
                            val pieces = data.filter.all().map { piece ->
                                if (piece is HideStatusFilter) {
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
                            viewModel.updateItem(
                                MovieListViewModel.ListItem.FilterItem(data.copy(filter = pieces.toFilter()))
                            )
                        }
                    }
                },
                { movieListViewModel?.toggleWatched(it) },
                { movieListViewModel?.clearFilter() },
                { movieListViewModel?.setViewMode(it) },
                { movieListViewModel?.vote(it) },
                { _ ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The directories are loaded again here, with the user id or 0. If that
                        // load returns nothing, or no item has the view model's directoryId,
                        // nothing is navigated.
                        val directories = get<UserDirectoryListViewModel> { parametersOf(userId ?: 0) }.load()
                            ?: return@launch
                        val directory = directories.items.firstOrNull { it.id == movieListViewModel?.directoryId }
                            ?: return@launch
                        findNavController().navigate(
                            MainNavDirections.actionUserDirectory(
                                BaseUser.createEmpty().copy(id = userId ?: 0),
                                directory
                            )
                        )
                    }
                },
                { movieListViewModel?.shareList() },
                { movieListViewModel?.deleteList() },
                isUserDirectory,
                { movieListViewModel?.selectSeason(it) },
                { movieListViewModel?.markEpisodesWatched(it) },
                { from, to, isFinal -> movieListViewModel?.moveItem(from, to, isFinal) ?: false },
                { item, directory ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        movieListViewModel?.updateDirectory(item, directory, userDirectoryViewModel)
                    }
                },
                pendingState
            )
        }
    }

    /**
     * The sheet opens collapsed.
     */
    override fun isSheetExpanded(): Boolean = false

    @Composable
    override fun SheetContent() {
        val directoryViewModel = userDirectoryViewModel
        val directory = directoryState.value
        // The pane gets a placeholder user that carries only the id, which is 0 when args has no
        // user.
        val user = User.EMPTY.copy(userId = userId ?: 0)
        val isMine = authManager.userId == userId
        directoryPane(
            this,
            directoryViewModel,
            directory,
            user,
            isMine,
            {},
            { _ -> }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (hasFilter) {
            menu.add(R.string.filter_title)
                .setIcon(requireContext().getTintedDrawable(R.drawable.ic_toolbar_filter, R.color.white50))
                .setOnMenuItemClickListener {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Collapse the expanded state first and wait briefly.
                        if (filterApplyPending?.value == true) {
                            filterApplyPending?.value = false
                            delay(300L)
                        }
                        findNavController().navigate(
                            WellaDorFragmentAction(
                                movieListViewModel!!.filter.value.filter,
                                args.type,
                                listenerId,
                                args.user,
                                args.collection,
                                currentDirectory
                            )
                        )
                    }
                    // Returning true marks the click as consumed.
                    true
                }
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options menu is enabled under the same condition that onCreateOptionsMenu checks
        // before adding the filter item.
        if (hasFilter) {
            setHasOptionsMenu(true)
        }
    }
}
