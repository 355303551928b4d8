/*
 * Shows one movie's page inside a bottom sheet, with a Compose screen for the page and a pane in
 * the sheet for the user's lists and notes. Several view models are created lazily in the current
 * navigation back-stack entry's store, each under a key built from its parameters. onViewCreated
 * starts the collectors, listeners and loads, all tied to the view's lifecycle. renderContent and
 * renderSheetContent pass those models and a set of callbacks to the screens. Most callbacks read
 * movieViewModel.movieState when they run, and note edits from the dialog and the sheet both go
 * through updateNote.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.ClipData
import android.content.ClipboardManager
import app.extension.fromPieces
import app.model.ProductionCompany
import app.model.toBaseMovie
import app.navigation.MovieListFragmentAction
import app.navigation.PhotosFragmentAction
import app.navigation.RateDialogAction
import app.ui3.MovieFragmentListener
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.ProductionCompanyFilter
import com.cytavio.domain.util.ParcelableTriple
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import androidx.fragment.app.FragmentResultListener
import app.eventlist.EventListFragmentArgs
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment.Companion.showNoteDialog
import com.cytavio.domain.entities.EntityType
import org.koin.core.parameter.ParametersDefinition
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment
import app.fragments.compose.BottomSheetFragment
import app.model.UserDirectoryList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.model.User
import movie.CommentsViewModelFactory
import movie.CriticReviewViewModelFactory
import app.movie.fragment.MovieProgressListener
import movie.EpisodeViewModelFactory
import app.movie.fragment.AddToListMenuItemListener
import app.movie.fragment.MovieFragmentArgs
import org.koin.core.parameter.parametersOf
import app.movie.fragment.MovieTagClickHandler
import movie.MovieViewModelFactory
import movie.NoteViewModelFactory
import movie.PhotoViewModelFactory
import app.movie.fragment.PosterRectHandler
import movie.RatingViewModelFactory
import app.movie.fragment.ShareMenuItemListener
import movie.TrailerViewModelFactory
import app.movie.fragment.UserChangeHandler
import app.navigation.LocationProvider
import app.extension.openUrl
import android.net.Uri
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import app.ui.ratedialog.RateDialogState
import androidx.compose.foundation.layout.ColumnScope
import app.movie.ui.MovieScreen
import app.ui.userdirectory.DirectoryPane
import app.viewmodel.CriticReviewListViewModel
import app.viewmodel.EpisodeListViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.MovieViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.VoteListLoader

class MovieFragment : BottomSheetFragment() {

    /**
     * Each view-model parameter lambda below calls navArgs.movie.toMovie() again, so ids and
     * titles there come from the navigation arguments, not from loaded state.
     */
    val navArgs: MovieFragmentArgs by navArgs()

    // View models live in the current back stack entry's store, keyed by class name and their parameters.
    val movieViewModel: MovieViewModel by lazy {
        val parameters: ParametersDefinition = { parametersOf(navArgs.movie.toMovie()) }
        // The !! makes first access throw when the nav controller has no current entry. These
        // properties must therefore first be read while the fragment sits in a navigation host,
        // and the store used is the one of the entry that is current at that moment.
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, MovieViewModelFactory(parameters), CreationExtras.Empty)
        // The key joins the class name and each parameter's string form with "-". For a movie
        // whose id prints as 42, the critic-review model gets
        // "app.viewmodel.CriticReviewListViewModel:42" and the episode model
        // "app.viewmodel.EpisodeListViewModel:42-1". A key already present in the same store
        // returns the existing instance instead of building a new one.
        val key: String? = MovieViewModel::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, MovieViewModel::class] else provider[MovieViewModel::class]
    }
    val listViewModel: CriticReviewListViewModel by lazy {
        val parameters: ParametersDefinition = { parametersOf(navArgs.movie.toMovie().id) }
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, CriticReviewViewModelFactory(parameters), CreationExtras.Empty)
        val key: String? = CriticReviewListViewModel::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, CriticReviewListViewModel::class] else provider[CriticReviewListViewModel::class]
    }
    val photoViewModel: EventListViewModel by lazy {
        // Photos and trailers both use EventListViewModel and share its class-name prefix, so
        // their keys can differ only through the string form of their EventListFragmentArgs, which
        // differ in list type (ANONYMOUS here, FRIEND for trailers).
        val parameters: ParametersDefinition = { parametersOf(EventListFragmentArgs(EventListType.ANONYMOUS, navArgs.movie.toMovie().id, Filter.empty())) }
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, PhotoViewModelFactory(parameters), CreationExtras.Empty)
        val key: String? = EventListViewModel::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, EventListViewModel::class] else provider[EventListViewModel::class]
    }
    val trailerViewModel: EventListViewModel by lazy {
        val parameters: ParametersDefinition = { parametersOf(EventListFragmentArgs(EventListType.FRIEND, navArgs.movie.toMovie().id, Filter.empty())) }
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, TrailerViewModelFactory(parameters), CreationExtras.Empty)
        val key: String? = EventListViewModel::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, EventListViewModel::class] else provider[EventListViewModel::class]
    }
    val commentsViewModel: UserDirectoryListViewModel by lazy {
        // A signed-out user, whose userId is null, is passed as 0, so the key for such a user
        // starts its parameters with "0-".
        val parameters: ParametersDefinition = { parametersOf(settings.userId ?: 0, EntityType.MovieEntity(navArgs.movie.toMovie().id, navArgs.movie.toMovie().title)) }
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, CommentsViewModelFactory(parameters), CreationExtras.Empty)
        val key: String? = UserDirectoryListViewModel::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, UserDirectoryListViewModel::class] else provider[UserDirectoryListViewModel::class]
    }
    val noteViewModel: NoteViewModel by lazy {
        // These parameters come from movieViewModel's current state rather than from navArgs, so
        // the note, id and title are those present at first access. Because the note text is part
        // of the key, a different note at first access would give a separate instance.
        val parameters: ParametersDefinition = { parametersOf(movieViewModel.movieState.value.note, EntityType.MovieEntity(movieViewModel.movieState.value.id, movieViewModel.movieState.value.title)) }
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, NoteViewModelFactory(parameters), CreationExtras.Empty)
        val key: String? = NoteViewModel::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, NoteViewModel::class] else provider[NoteViewModel::class]
    }
    val ratingViewModel: VoteListLoader by lazy {
        val parameters: ParametersDefinition = { parametersOf(navArgs.movie.toMovie().id) }
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, RatingViewModelFactory(parameters), CreationExtras.Empty)
        val key: String? = VoteListLoader::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, VoteListLoader::class] else provider[VoteListLoader::class]
    }
    private val episodeViewModel: EpisodeListViewModel by lazy {
        val parameters: ParametersDefinition = { parametersOf(navArgs.movie.toMovie().id, 1) }
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider(store, EpisodeViewModelFactory(parameters), CreationExtras.Empty)
        val key: String? = EpisodeListViewModel::class.java.name + ":" +
            (parameters.invoke() as ParametersHolder).values.joinToString("-") { it.toString() }
        if (key != null) provider[key, EpisodeListViewModel::class] else provider[EpisodeListViewModel::class]
    }
    /**
     * Read by the rate-dialog callback and by onConfigurationChanged. Both handle null: the first
     * sends an empty BaseMovie, the second does nothing.
     */
    var movie: Movie? = null

    /**
     * Provides the user id for the comments model and the sheet, and the signed-in check that
     * decides whether the lists load.
     */
    val settings: UserManager by inject()
    val preferences: Preferences by inject()
    /**
     * Its currentStatus feeds the status collector started in onViewCreated, and it is also passed
     * to MovieScreen.
     */
    val sessionStore: RateDialogState by inject()

    /**
     * Set in onCreateOptionsMenu and read by bindShareAction; it stays null until the menu has
     * been created.
     */
    private var optionsMenu: Menu? = null
    /**
     * Built on first use in onResume, and active only between onResume and onPause.
     */
    val orientationListener by lazy { OrientationListener(this) }

    val valueFlow = MutableStateFlow(0)
    /**
     * Raw values start at 0 and pass through the two wrappers, which drop repeats. A value is
     * emitted only after it has held for 300 ms: pushing 10, 20 and 30 at 100 ms intervals emits
     * only what the wrappers make of 30, 300 ms after it arrives.
     */
    val debouncedValueFlow: Flow<Int> =
        OrientationModeFlow(RoundedProgressFlow(valueFlow.distinctUntilChanged { old, new -> old == new }))
            .distinctUntilChanged()
            .debounce(300L)
    /**
     * Compose state handed to MovieScreen, so writes from onToggleToolbar recompose the screen.
     */
    val toolbarVisible = mutableStateOf(true)
    /**
     * Reading this forces movieViewModel to be created if it does not exist yet.
     */
    val deferredState by lazy { movieViewModel.movieState }

    /**
     * Hands the stored optionsMenu, which is null before onCreateOptionsMenu runs, to
     * commentsViewModel together with the add-to-list listener.
     */
    suspend fun bindShareAction() {
        commentsViewModel.setupMenu(settings, optionsMenu, AddToListMenuItemListener(this))
    }

    /**
     * MovieScreen calls this through the remembered toggleToolbar reference.
     */
    private fun onToggleToolbar(visible: Boolean) {
        toolbarVisible.value = visible
        // The header has scrolled away: the app bar turns solid with the title.
        AppBarThemeSetter(this)(!visible)
    }

    override fun onPause() {
        super.onPause()
        // Orientation updates arrive only while the fragment is resumed; onResume turns them back
        // on.
        orientationListener.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationListener.enable()
    }

    private var locationLauncher: ActivityResultLauncher<String>? = null

    override fun onDestroyView() {
        if (LocationProvider.locationClient === locationLauncher) LocationProvider.locationClient = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the fragment receive onCreateOptionsMenu, which stores the menu and adds the share
        // item.
        setHasOptionsMenu(true)

        // Every collector here runs in the view lifecycle scope, so all of them are cancelled when
        // the view is destroyed, and the next onViewCreated launches new ones.
        viewLifecycleOwner.lifecycleScope.launch {
            movieViewModel.movieState
                .collect(MovieStateCollector(this@MovieFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged drops a status equal to the previous one, so the collector sees
            // each change only once.
            StatusEventFlow(sessionStore.currentStatus, this@MovieFragment)
                .distinctUntilChanged()
                .collect(StatusEventCollector(this@MovieFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            commentsViewModel.pagingFlow.collect(DataLoadCollector(this@MovieFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are filtered out before the count collector receives them.
            commentsViewModel.getDataLiveData().filterNotNull().collect(DirectoryCountCollector<UserDirectoryList>(this@MovieFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the other collectors, this one stops whenever the view drops below STARTED
            // and starts again when the view returns to it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                debouncedValueFlow.collect { TrailerPlaybackCollector(this@MovieFragment)(it) }
            }
        }

        // Registration must happen before the fragment reaches STARTED. The launcher lives in a
        // shared static, so each view creation replaces the previous one; it is cleared when the
        // view is destroyed, unless a later page has replaced it.
        locationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MovieFragmentListener(this))
        LocationProvider.locationClient = locationLauncher

        // Results posted under the movie id followed by "episodeCheck", such as "42episodeCheck"
        // for id 42, go to MovieProgressListener. The listener sits on the activity's fragment
        // manager and is removed when the view lifecycle ends.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "${navArgs.movie.toMovie().id}episodeCheck",
            viewLifecycleOwner,
            MovieProgressListener(this)
        )
        // Results posted under "expandedPoster" are received and ignored while the view exists.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "expandedPoster",
            viewLifecycleOwner,
            FragmentResultListener { _, _ -> }
        )

        // The entity is built from the state as it stands before loadMovie starts below. The two
        // lambdas, by contrast, read or write the note at the moment they are called.
        showNoteDialog(
            EntityType.MovieEntity(movieViewModel.movieState.value.id, movieViewModel.movieState.value.title),
            { movieViewModel.movieState.value.note },
            { updateNote(it) }
        )

        // Each load runs in its own coroutine, so one can suspend without holding back the others,
        // and they may finish in any order.
        viewLifecycleOwner.lifecycleScope.launch {
            movieViewModel.loadMovie()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.invalidate()
        }

        // The page's lists load with the page (as the person page's do): the add-to-list icon shows
        // the movie's lists, and a deleted note can leave the notes list. A signed-out user has none.
        viewLifecycleOwner.lifecycleScope.launch {
            if (settings.isLoggedIn()) commentsViewModel.loadFirstPage()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ratingViewModel.invalidate()
        }

    }

    /**
     * Each callback is wrapped in remember keyed on the fragment, so recompositions pass the same
     * instances to MovieScreen. The lambdas read movieViewModel's state when they are invoked, not
     * when they are created.
     */
    @Composable
    override fun renderContent() {
        val viewModel = movieViewModel
        val criticReviews = listViewModel.pagingFlow
        val trailers = trailerViewModel.pagingFlow
        val photos = photoViewModel.pagingFlow
        val ratings = ratingViewModel.pagingFlow
        val toggleToolbar = remember(this) { ::onToggleToolbar }
        val checkEpisode = remember(movieViewModel) { movieViewModel::checkEpisode }
        // Without a movie, the rate dialog receives BaseMovie.createEmpty(). Tapping a company
        // opens a navigator list filtered by that company: the same (id, name, type) triple goes
        // into the first and third sets of the ProductionCompanyFilter, and the second set is
        // empty. The photos and videos callbacks use the id and title current at the time of the
        // tap.
        MovieScreen(
            viewModel,
            criticReviews,
            trailers,
            photos,
            ratings,
            toolbarVisible,
            settings,
            preferences,
            sessionStore,
            findNavController(),
            toggleToolbar,
            remember(this) { MovieTagClickHandler(this) },
            remember(this) { { findNavController().navigate(RateDialogAction(movie?.toBaseMovie() ?: BaseMovie.createEmpty(), null, true, null, null, null, null)) } },
            checkEpisode,
            remember(this) { UserChangeHandler(this) },
            remember(this) { { company: ProductionCompany -> findNavController().navigate(MovieListFragmentAction(MovieListType.NAVIGATOR, fromPieces(listOf(ProductionCompanyFilter(LinkedHashSet(listOf(ParcelableTriple(company.id, company.name, company.type))), LinkedHashSet(), LinkedHashSet(listOf(ParcelableTriple(company.id, company.name, company.type)))))), null, null, null, null)) } },
            remember(this) { { findNavController().navigate(PhotosFragmentAction(EntityType.MovieEntity(movieViewModel.movieState.value.id, movieViewModel.movieState.value.title), movieViewModel.movieState.value.mediaItems.toTypedArray())) } },
            remember(this) { { findNavController().navigate(R.id.action_global_videoListFragment, bundleOf("entityType" to EntityType.MovieEntity(movieViewModel.movieState.value.id, movieViewModel.movieState.value.title))) } },
            remember(this) { { label: String, text: String -> requireContext().getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(label, text)) } },
            remember(this) { PosterRectHandler(this) }
        )
    }

    /**
     * The sheet shows the directories of the current user (id 0 when signed out) and changes the
     * movie's note through updateNote, the same path the note dialog uses.
     */
    @Composable
    override fun ColumnScope.renderSheetContent() {
        DirectoryPane(
            this@MovieFragment,
            commentsViewModel,
            null,
            User.EMPTY.copy(id = settings.userId ?: 0),
            true,
            remember(this@MovieFragment) { { movieViewModel.movieState.value.note } },
            remember(this@MovieFragment) { { note: String -> updateNote(note) } }
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A null movie, an empty trailer list or a null last link leaves link null, and then
        // nothing opens.
        val link = movie?.trailers?.lastOrNull()?.link
        // Only a change to landscape opens the last trailer; any other orientation is ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && link != null) {
            openUrl(requireContext(), Uri.parse(link), true)
        }
    }

    /**
     * This page always answers false.
     */
    override fun shouldHandleActivityCallbacks(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        // The share item has id SHARE_ITEM_ID and order 1, always shows as an action, and sends
        // its clicks to ShareMenuItemListener.
        menu.add(0, SHARE_ITEM_ID, 1, R.string.placeholder_share)
            .setIcon(R.drawable.ic_share)
            .setOnMenuItemClickListener(ShareMenuItemListener(this))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

        // Launched in the fragment's scope rather than the view's, so the binding keeps running
        // until the fragment itself is destroyed.
        this.lifecycleScope.launch {
            bindShareAction()
        }
    }

    /**
     * The state is updated first so the page shows the new note at once. The old note is captured
     * before that update and handed to NoteLoader along with the new text. This needs a view,
     * because viewLifecycleOwner throws when the fragment has none.
     */
    fun updateNote(it: String) {
        val oldNote = movieViewModel.movieState.value.note
        movieViewModel.updateMovie(movieViewModel.movieState.value.copy(note = it))

        viewLifecycleOwner.lifecycleScope.launch {
            // If noteViewModel does not exist yet, it is created here from state that already
            // holds the new note, and its text is set before NoteLoader runs.
            noteViewModel.textState.value = it
                NoteLoader(it, this@MovieFragment, oldNote)()
        }
    }


    companion object {
        /**
         * The id given to the share item in onCreateOptionsMenu.
         */
        const val SHARE_ITEM_ID = 0
    }

}
