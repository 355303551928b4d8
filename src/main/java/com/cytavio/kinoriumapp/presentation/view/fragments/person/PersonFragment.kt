package com.cytavio.kinoriumapp.presentation.view.fragments.person

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BottomSheetFragment
import callbacks.RatingResultCallback
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment
import filters.createDefault
import initializers.ScreenControllerInitializer
import injection.MovieListParameters
import injection.NoteParameters
import keys.ParameterKeyFormatter
import kotlinx.coroutines.launch
import app.model.PersonModel
import app.model.PersonMovieList
import model.ToolbarStyle
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import parcel.deepCopy
import ui.person.AddToListListener
import ui.person.DefaultViewModelFactory
import ui.person.FilterResultListener
import ui.person.PersonCallback
import ui.person.PersonFilterLoader
import ui.person.PersonFragmentArgs
import ui.person.PersonNoteCoroutine
import personscreen.PersonScreenController
import personscreen.PersonStateInitializer
import ui.person.PersonViewModelFactory
import ui.person.RepositoryViewModelFactory
import ui.person.ServiceViewModelFactory
import ui.person.SharePersonListener
import personscreen.TopBarItemAction
import personscreen.TopBarNavigationAction
import personscreen.UserDirectoryParameters
import app.person.PersonScreen
import session.SessionState
import stats.StatsService
import theme.ThemeManager
import toolbar.AppTopBar
import app.viewmodel.MovieListViewModel
import viewmodel.NoteViewModel
import app.viewmodel.SortFilterViewModel
import app.viewmodel.UserDirectoryListViewModel

class PersonFragment : BottomSheetFragment() {
    val args: PersonFragmentArgs by navArgs()

    // View models live in the current back stack entry and are keyed by their class and parameters
    val personViewModel: MovieListViewModel by lazy {
        // The key is the class name, a colon, then the formatted parameter values joined by "-",
        // so two values a and b give "...:a-b".
        val parameters = MovieListParameters(1, this)
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            ServiceViewModelFactory(parameters),
            CreationExtras.Empty
        )["${MovieListViewModel::class.java}:${parameters().values.joinToString("-", transform = ParameterKeyFormatter)}", MovieListViewModel::class]
    }
    val filmographyViewModel: SortFilterViewModel by lazy {
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            DefaultViewModelFactory(),
            CreationExtras.Empty
        )["${SortFilterViewModel::class.java}:null", SortFilterViewModel::class]
    }
    val collectionViewModel: NoteViewModel by lazy {
        val parameters = NoteParameters(1, this)
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            RepositoryViewModelFactory(parameters),
            CreationExtras.Empty
        )["${NoteViewModel::class.java}:${parameters().values.joinToString("-", transform = ParameterKeyFormatter)}", NoteViewModel::class]
    }
    val ratingViewModel: UserDirectoryListViewModel by lazy {
        val parameters = UserDirectoryParameters(this)
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            PersonViewModelFactory(parameters),
            CreationExtras.Empty
        )["${UserDirectoryListViewModel::class.java}:${parameters().values.joinToString("-", transform = ParameterKeyFormatter)}", UserDirectoryListViewModel::class]
    }
    val themeManager: ThemeManager by inject()

    var menu: Menu? = null

    val statsService: StatsService by inject()
    val screenController: PersonScreenController by lazy(ScreenControllerInitializer(1, this))

    val sessionState: SessionState by inject()

    val state by lazy(PersonStateInitializer(0, this))

    var lastState: PersonMovieList? = null

    override fun isFullscreen(): Boolean = false

    @Composable
    override fun Content() {
        PersonScreen(
            personViewModel,
            filmographyViewModel,
            KoinJavaComponent.get(Preferences::class.java),
            sessionState,
            findNavController(),
            remember(this) { PersonCallback(this) }
        )
    }

    @Composable
    override fun TopBar() {
        AppTopBar(
            this,
            collectionViewModel,
            null,
            ToolbarStyle.Default.copy(color = themeManager.toolbarColor() ?: 0),
            true,
            remember(this) { TopBarNavigationAction(0, this) },
            remember(this) { TopBarItemAction(0, this) })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        W()
        viewLifecycleOwner.lifecycleScope.launch {
            personViewModel.state
                .collect { newState ->
                    val previousStory = lastState?.person?.story ?: ""
                    // If the result is not a PersonMovieList, an empty list with a default filter
                    // takes its place, so lastState is never null after the first emission.
                    val snapshot = newState.deepCopy() as? PersonMovieList
                        ?: PersonMovieList(
                            PersonModel.EMPTY,
                            emptyList(),
                            false,
                            0,
                            Filter.createDefault(),
                            emptyList(),
                            emptyList(),
                            emptyList(),
                            emptyList(),
                            emptyList()
                        )
                    lastState = snapshot
                    // The controller is touched only when the story text differs from the previous
                    // emission, not on every state update.
                    if (previousStory != (snapshot.person?.story ?: "")) {
                        // Only makes sure the controller has been created
                        screenController
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            filmographyViewModel.events
                .collect {
                    // The tracker is cleared before refresh, so each filmography event starts the
                    // refresh from an empty tracker.
                    val controller = screenController
                    controller.tracker.reset()
                    controller.refresh()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectionViewModel
                .menuUpdates()
                .collect {
                    // The menu is null until onCreateOptionsMenu runs, and that method repeats
                    // this update, so the update still reaches the menu once it exists.
                    collectionViewModel.updateMenu(
                        themeManager,
                        menu,
                        AddToListListener(this@PersonFragment)
                    )
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectionViewModel.load()
        }

        NoteDialogFragment.handleNoteResult(
            this,
            EntityType.Person(personViewModel.state.value.person.id, personViewModel.state.value.person.name),
            onFilterResult = FilterResultListener(this),
            onRatingResult = RatingResultCallback(1, this))

        // The key includes args, so each set of arguments gets its own registration.
        P().n().f0("PersonFragment-$args", viewLifecycleOwner, PersonFilterLoader(this))
    }

    fun updateStory(story: String) {
        // This is captured before setState, so PersonNoteCoroutine receives the state from before
        // the new story was applied.
        val value = personViewModel.state.value
        personViewModel.setState(
            value.copy(
                person = value.person.copy(story = story)
            )
        )

        viewLifecycleOwner.lifecycleScope.launch(block = PersonNoteCoroutine(story, this, value))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is kept so that later menuUpdates emissions can redraw its items.
        this.menu = menu
        menu.add(R.string.placeholder_share)
            .setIcon(R.drawable.ic_share)
            .setOnMenuItemClickListener(SharePersonListener(this))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

        // This is tied to the fragment's lifecycle, not the view's, because the options menu can
        // be created outside the view lifecycle.
        lifecycleScope.launch {
            collectionViewModel.updateMenu(
                themeManager,
                this@PersonFragment.menu,
                AddToListListener(this@PersonFragment)
            )
        }
    }
}
