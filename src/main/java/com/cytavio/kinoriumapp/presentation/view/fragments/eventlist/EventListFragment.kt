/*
 * Hosts the Compose event list screen and the action bar around it. The view model is built from
 * the navigation arguments and stored in the current back stack entry, so it survives as long as
 * that entry. Content is drawn by EventListFilterContent, which passes filter changes to the view
 * model and calls back here to refresh the title. Outside the friend feed, the fragment adds a
 * filter menu item and titles the bar with the selected statuses. Results sent under the
 * "eventListFragment" key are handled by EventListFragmentResultListener.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.eventlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import com.cytavio.domain.entities.filter.statusList
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import app.eventlist.EventListFilterContent
import app.eventlist.EventListFragmentArgs
import app.eventlist.EventListFragmentResultListener
import app.eventlist.EventStatusLabelMapper
import app.eventlist.FilterMenuClickListener
import app.eventlist.ViewModelFactory2
import app.extension.capitalizeFirst
import app.extension.getTintedDrawable
import app.fragments.compose.BaseComposeFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.compose3.parameterKey
import app.viewmodel.EventListViewModel

/**
 *
 * Фрагмент списка элементов
 *
 */
class EventListFragment : BaseComposeFragment() {
    val args: EventListFragmentArgs by navArgs()

    // The view model lives in the current back stack entry and is keyed by its parameters
    val viewModel: EventListViewModel by lazy {
        // Kept as a lambda so the factory and the store key are built from the same parameters.
        val parameters = { parametersOf(args) }
        val provider = ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            ViewModelFactory2(parameters),
            CreationExtras.Empty
        )
        // The key is the class name, a colon, and the parameter keys joined by "-", so different
        // arguments get separate view models in the same store.
        provider[
            EventListViewModel::class.java.name + ":" + parameters().values.joinToString("-", transform = ::parameterKey),
            EventListViewModel::class
        ]
    }

    private val dependency: UserManager by inject()

    override fun shouldHandleActivityCallbacks() = false

    override fun onResume() {
        // Runs after onViewCreated, so each resume sets the feed title until updateTitle runs
        // again.
        super.onResume()
        (activity as? MainActivity)?.supportActionBar?.title = getString(R.string.title_feed)
    }

    @Composable
    override fun renderContent() =
        EventListFilterContent(
            viewModel = viewModel,
            onFilterStateChanged = viewModel::updateFilter,
            updateTitle = ::updateTitle,
            navController = findNavController(),
            handler = dependency
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The friend feed gets no options menu and therefore no filter item.
        if (!viewModel.isFriendFeed()) {
            setHasOptionsMenu(true)
        }

        // Registered on the activity's fragment manager but tied to the view lifecycle, so it is
        // removed when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("eventListFragment", viewLifecycleOwner, EventListFragmentResultListener(this))

        updateTitle()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(R.string.filter_title)
            .setIcon(getTintedDrawable(requireContext(), R.drawable.ic_toolbar_filter, R.color.white50))
            .setOnMenuItemClickListener(FilterMenuClickListener(this))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
    }

    fun updateTitle() {
        if (!viewModel.isFriendFeed()) {
            // Status labels are joined with ", ", so two statuses become "A, B". A null or blank
            // result falls back to the total-movies string, and the first letter is capitalized.
            activity.let { if (it is MainActivity) it.supportActionBar?.title = (viewModel.getFilterWithoutSort().statusList?.joinToString(transform = EventStatusLabelMapper(this))?.takeIf { it.isNotBlank() } ?: getString(R.string.type_count_total_movies)).capitalizeFirst(requireContext()) }
        }
    }
}
