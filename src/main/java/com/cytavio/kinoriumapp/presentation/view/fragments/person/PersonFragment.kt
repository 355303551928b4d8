/*
 * Shows a person's page in a bottom sheet fragment: a Compose screen with the person's
 * filmography, plus a sheet listing the user's directories for that person. Four view models are
 * built lazily in the current navigation back stack entry's store, under string keys made from
 * their class and parameters, so repeated lookups with the same key return the same instance.
 * onViewCreated starts coroutines that snapshot each person state, rerun the filter loader on sort
 * and filter events, and refresh the add-to-list menu whenever directory data changes. Note edits
 * go through updateStory, which updates the view model state and then calls saveNote. The options
 * menu is kept in a field so that later directory updates can configure it.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.person

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.ApiService
import app.auth4.UserManager
import app.di.ServiceLocator
import app.extension.empty
import app.fragments.compose.BottomSheetFragment
import app.interactor.GetPersonInteractor
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment.Companion.showNoteDialog
import kotlinx.coroutines.launch
import app.model.Person
import app.model.PersonMovieList
import app.model.User
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import parcel.deepCopy
import ui.person.AddToListListener
import ui.person.PersonCallback
import ui.person.DefaultViewModelFactory
import ui.person.FilterResultListener
import ui.person.PersonFilterLoader
import ui.person.PersonFragmentArgs
import ui.person.saveNote
import ui.person.PersonViewModelFactory
import ui.person.RepositoryViewModelFactory
import ui.person.ServiceViewModelFactory
import ui.person.SharePersonListener
import app.person.showPersonScreen
import app.ui.ratedialog.RateDialogState
import app.ui.userdirectory.DirectoryPane
import app.viewmodel.MovieListViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.SortFilterViewModel
import app.viewmodel.UserDirectoryListViewModel

class PersonFragment : BottomSheetFragment() {
    val args: PersonFragmentArgs by navArgs()

    // View models live in the current back stack entry and are keyed by their class and parameters
    val personViewModel: MovieListViewModel by lazy {
        // The parameters are joined with "-" after the class name. A person whose toString is "P"
        // gives the key "class …MovieListViewModel:P", so a different person gets a separate view
        // model in the same store.
        val parameters: ParametersDefinition = { parametersOf(args.person.toPerson()) }
        // The !! throws if the NavController has no current entry, so these lazies must first be
        // read while the fragment is attached to navigation.
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            ServiceViewModelFactory(parameters),
            CreationExtras.Empty
        )["${MovieListViewModel::class.java}:${parameters().values.joinToString("-", transform = { it.toString() })}", MovieListViewModel::class]
    }
    val filmographyViewModel: SortFilterViewModel by lazy {
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            DefaultViewModelFactory(),
            CreationExtras.Empty
        )["${SortFilterViewModel::class.java}:null", SortFilterViewModel::class]
    }
    val collectionViewModel: UserDirectoryListViewModel by lazy {
        val person = args.person.toPerson()
        // A null user id is passed as 0, and that 0 also becomes part of the key.
        val parameters: ParametersDefinition = { parametersOf(themeManager.userId ?: 0, EntityType.PersonEntity(person.id, person.name)) }
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            RepositoryViewModelFactory(parameters),
            CreationExtras.Empty
        )["${UserDirectoryListViewModel::class.java}:${parameters().values.joinToString("-", transform = { it.toString() })}", UserDirectoryListViewModel::class]
    }
    val ratingViewModel: NoteViewModel by lazy {
        // The person comes from the current list state, not from args, so the key and the starting
        // note are fixed at first access; being lazy, later note edits don't rebuild it.
        val person = personViewModel.movieListFlow.value.person
        val parameters: ParametersDefinition = { parametersOf(person.note, EntityType.PersonEntity(person.id, person.name)) }
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            PersonViewModelFactory(parameters),
            CreationExtras.Empty
        )["${NoteViewModel::class.java}:${parameters().values.joinToString("-", transform = { it.toString() })}", NoteViewModel::class]
    }
    val themeManager: UserManager by inject()

    var menu: Menu? = null

    val statsService: Preferences by inject()
    // The page's loader (filmography, filter choices, presentation mode); it loads once when it
    // is created.
    val screenController: PersonFilterLoader by lazy {
        PersonFilterLoader(
            requireContext(),
            personViewModel,
            filmographyViewModel,
            GetPersonInteractor(ServiceLocator.get(ApiService::class.java))
        ).also { it.run() }
    }

    val sessionState: RateDialogState by inject()

    // Whether the header has scrolled away (the toolbar then shows the person's name)
    val state by lazy { mutableStateOf(false) }

    /**
     * Holds a snapshot of the last collected state; its note is compared with the next emission's.
     */
    var lastState: PersonMovieList? = null

    override fun shouldHandleActivityCallbacks(): Boolean = false

    @Composable
    override fun renderContent() {
        // PersonCallback is remembered with the fragment as key, so recompositions reuse one
        // instance.
        showPersonScreen(
            personViewModel,
            filmographyViewModel,
            KoinJavaComponent.get(Preferences::class.java),
            sessionState,
            findNavController(),
            remember(this) { PersonCallback(this) }
        )
    }

    @Composable
    override fun ColumnScope.renderSheetContent() {
        // The user copy sets only the id (0 when there is none). The note getter reads the current
        // state each time it is called instead of capturing a string, and updateStory is passed as
        // the setter.
        DirectoryPane(
            this@PersonFragment,
            collectionViewModel,
            null,
            User.EMPTY.copy(id = themeManager.userId ?: 0),
            true,
            remember(this@PersonFragment) { { personViewModel.movieListFlow.value.person.note } },
            remember(this@PersonFragment) { ::updateStory })
    }

    // Once the header has scrolled away (headerShown false) the toolbar shows the person's name;
    // before that, no title.
    fun onQueryChanged(headerShown: Boolean) {
        val visible = !headerShown
        state.value = visible
        // Without an AppCompatActivity or an action bar, only the Compose state changes.
        val actionBar = (requireActivity() as? AppCompatActivity)?.supportActionBar ?: return
        actionBar.setDisplayShowTitleEnabled(visible)
        if (visible) {
            // The title is written only when it becomes visible; when hidden, the old title stays
            // but is not displayed.
            actionBar.title = personViewModel.movieListFlow.value.person.name
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        // These coroutines run in the view lifecycle scope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            personViewModel.movieListFlow
                .collect { newState ->
                    // Null before the first emission, so the first state always touches the controller.
                    val previousStory = lastState?.person?.note
                    // A deepCopy result that is not a PersonMovieList is replaced by an empty
                    // state built on Person.EMPTY.
                    val snapshot = newState.deepCopy() as? PersonMovieList
                        ?: PersonMovieList(
                            Person.EMPTY,
                            emptyList(),
                            false,
                            0,
                            Filter.empty(),
                            emptyList(),
                            emptyList(),
                            emptyList(),
                            emptyList(),
                            emptyList()
                        )
                    lastState = snapshot
                    // A null note counts as "". A previous note of "a" against a new "a" skips
                    // this step, while "a" against "b" reads the controller. Because it is lazy,
                    // only the first read creates and runs it.
                    if (previousStory != (snapshot.person?.note ?: "")) {
                        // Only makes sure the controller has been created
                        screenController
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            filmographyViewModel.events
                .collect {
                    // If the controller doesn't exist yet, this read creates and runs it, and then
                    // it is cancelled and run again.
                    val controller = screenController
                    controller.repository.cancelAll()
                    controller.run()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectionViewModel
                .getDataLiveData()
                .collect {
                    // menu is still null if onCreateOptionsMenu hasn't run. That method makes the
                    // same call, so the menu gets configured in either order.
                    collectionViewModel.setupMenu(
                        themeManager,
                        menu,
                        AddToListListener(this@PersonFragment)
                    )
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This runs in its own coroutine because each collect above suspends for as long as
            // the view lives.
            collectionViewModel.loadFirstPage()
        }

        // The id and name are read once, here; getNote reads the note again each time the dialog
        // asks for it.
        showNoteDialog(
            EntityType.PersonEntity(personViewModel.movieListFlow.value.person.id, personViewModel.movieListFlow.value.person.name),
            getNote = { personViewModel.movieListFlow.value.person.note },
            setNote = ::updateStory)

        // The result key includes args' string form, so only results sent for this argument set
        // reach this listener. It is removed along with the view lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener("PersonFragment-$args", viewLifecycleOwner, FilterResultListener(this))
    }

    /**
     * The new note goes into the view model state first, so the screen shows it at once. saveNote
     * then runs in the view scope and receives the state as it was before the update.
     */
    fun updateStory(story: String) {
        val value = personViewModel.movieListFlow.value
        personViewModel.updateMovieList(
            value.copy(
                person = value.person.copy(note = story)
            )
        )

        viewLifecycleOwner.lifecycleScope.launch { saveNote(story, this@PersonFragment, value) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        // The share item is always shown in the action bar.
        menu.add(R.string.placeholder_share)
            .setIcon(R.drawable.ic_share)
            .setOnMenuItemClickListener(SharePersonListener(this))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

        // The menu is stored in the field first, so this call and the directory collector both
        // configure the same menu.
        lifecycleScope.launch {
            collectionViewModel.setupMenu(
                themeManager,
                this@PersonFragment.menu,
                AddToListListener(this@PersonFragment)
            )
        }
    }
}
