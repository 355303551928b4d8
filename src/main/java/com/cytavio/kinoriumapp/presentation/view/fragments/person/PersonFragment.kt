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
import app.api.ApiService
import app.di.ServiceLocator
import app.extension.empty
import app.fragments.compose.BottomSheetFragment
import app.interactor.GetPersonInteractor
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.launch
import app.model.Person
import app.model.PersonMovieList
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import parcel.deepCopy
import ui.person.DefaultViewModelFactory
import ui.person.FilterResultListener
import ui.person.PersonFilterLoader
import ui.person.PersonFragmentArgs
import ui.person.ServiceViewModelFactory
import ui.person.SharePersonListener
import app.person.showPersonScreen
import app.ui.ratedialog.RateDialogState
import app.viewmodel.MovieListViewModel
import app.viewmodel.SortFilterViewModel

class PersonFragment : BottomSheetFragment() {
    val args: PersonFragmentArgs by navArgs()

    // View models live in the current back stack entry and are keyed by their class and parameters
    val personViewModel: MovieListViewModel by lazy {
        // The key is the class name, a colon, then the parameter values joined by "-",
        // so two values a and b give "...:a-b".
        val parameters = { parametersOf(args.person.toPerson()) }
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            ServiceViewModelFactory(parameters),
            CreationExtras.Empty
        )["${MovieListViewModel::class.java}:${parameters().values.joinToString("-") { it.toString() }}", MovieListViewModel::class]
    }
    val filmographyViewModel: SortFilterViewModel by lazy {
        ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            DefaultViewModelFactory(),
            CreationExtras.Empty
        )["${SortFilterViewModel::class.java}:null", SortFilterViewModel::class]
    }

    var menu: Menu? = null

    // The page's loader: it loads the filmography for the person, the filter choices and the
    // presentation mode; it runs once when it is created.
    val screenController: PersonFilterLoader by lazy {
        PersonFilterLoader(
            requireContext(),
            personViewModel,
            filmographyViewModel,
            GetPersonInteractor(ServiceLocator.get(ApiService::class.java))
        ).also { it.run() }
    }

    val sessionState: RateDialogState by inject()

    var lastState: PersonMovieList? = null

    @Composable
    override fun renderContent() {
        showPersonScreen(
            personViewModel,
            filmographyViewModel,
            KoinJavaComponent.get(Preferences::class.java),
            sessionState,
            findNavController(),
            remember(this) { { visible: Boolean -> showToolbarTitle(visible) } }
        )
    }

    /** The activity's title shows the person's name once the header has scrolled away. */
    fun showToolbarTitle(visible: Boolean) {
        activity?.title = if (visible) personViewModel.movieListFlow.value.person.name else ""
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setHasOptionsMenu(true)
        viewLifecycleOwner.lifecycleScope.launch {
            personViewModel.movieListFlow
                .collect { newState ->
                    val previous = lastState
                    val previousStory = previous?.person?.note ?: ""
                    // If the result is not a PersonMovieList, an empty list with a default filter
                    // takes its place, so lastState is never null after the first emission.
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
                    // The controller is touched on the first emission and when the story text
                    // differs from the previous emission, not on every state update.
                    if (previous == null || previousStory != snapshot.person.note) {
                        // Only makes sure the controller has been created
                        screenController
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            filmographyViewModel.events
                .collect {
                    // The running requests are cancelled before the reload, so each filmography
                    // event starts the load afresh.
                    val controller = screenController
                    controller.repository.cancelAll()
                    controller.run()
                }
        }

        // The key includes args, so each set of arguments gets its own registration.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("PersonFragment-$args", viewLifecycleOwner, FilterResultListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is kept so that later updates can redraw its items.
        this.menu = menu
        menu.add(R.string.placeholder_share)
            .setIcon(R.drawable.ic_share)
            .setOnMenuItemClickListener(SharePersonListener(this))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
    }
}
