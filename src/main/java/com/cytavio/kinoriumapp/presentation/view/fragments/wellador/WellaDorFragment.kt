/*
 * Shows an editable movie-list filter as a Litho component tree and returns the edited filter to
 * the screen that opened it. The view model is fetched once from the current back stack entry's
 * store, so the filter, list state and loading flag all live there. Flows collected in onCreate
 * rebuild the root component whenever any of them emits. Row callbacks lay one new piece over the
 * filter, open a sub-screen for a single filter type, or post the whole filter to parentListenerId
 * and navigate up. Sub-screens answer under the request key "wellaDorFragment", which
 * onViewCreated listens for.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.Component
import com.facebook.litho.DynamicValue
import com.cytavio.domain.entities.filter.copyAny
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.wellador.FilterMenuItemListener
import app.wellador.WellaDorFragmentArgs
import app.wellador.WellaDorPieceListener
import app.fragments.compose.LithoFragment
import app.model.MovieList
import app.movielist.WellaDorRootComponent
import app.navigation.ActionGlobalSpecialGenreFilterFragment
import app.navigation.GenreSortFragmentAction
import app.navigation.HideStatusFilterFragmentAction
import app.navigation.VodFilterFragmentArgs
import com.cytavio.domain.entities.RequestKey
import androidx.core.os.bundleOf
import app.auth4.UserManager
import app.extension.fromPieces
import com.cytavio.kinoriumapp.preferences.Preferences
import viewmodels.MovieListViewModel

class WellaDorFragment : LithoFragment() {

    private val localStorage: Preferences by inject()

    /**
     * Supplies the list type, an optional directory, an optional collection, the starting filter
     * and parentListenerId.
     */
    val navArgs: WellaDorFragmentArgs by navArgs()
    val remoteConfig: UserManager by inject()

    /**
     * Recomputed on every access from the view model's current filter, with the values the last
     * loaded page offers; when a directory is given, the sort piece is dropped.
     */
    private val filter
        get() = viewModel.extendedFilter.value.filter
            .let { f -> (viewModel.stateFlow.value as? MovieList)?.let { f.mergedByAvailability(it.filter) } ?: f }
            .let { if (navArgs.directory != null) it.excluding(SortFilter::class) else it}

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu items are requested only after setHasOptionsMenu(true) in onViewCreated; a click on
        // the reset item is handled by FilterMenuItemListener with this fragment.
        menu.add(R.string.filter_reset)
            .setOnMenuItemClickListener(FilterMenuItemListener(this))
            .setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT or
                    MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            )
    }

    /**
     * Both checks use equality, so any changed field makes DiffUtil treat the row as removed and
     * re-inserted rather than rebound in place.
     */
    class FilterItemCallback : DiffUtil.ItemCallback<MovieListViewModel.ListItem>() {
        override fun areItemsTheSame(oldItem: MovieListViewModel.ListItem, newItem: MovieListViewModel.ListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MovieListViewModel.ListItem, newItem: MovieListViewModel.ListItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The title is reapplied on each resume; nothing happens when the host is not MainActivity or
     * it has no action bar.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)
            ?.supportActionBar
            ?.title = requireContext().getString(R.string.filter_title)
    }

    /**
     * Holds the paged items that onViewCreated feeds from viewModel.listItems.
     */
    class FilterAdapter(callback: FilterItemCallback)
        : PagingDataAdapter<MovieListViewModel.ListItem, WellaDorFragment.FilterViewHolder>(
            callback
        ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = FilterViewHolder(parent)

        override fun onBindViewHolder(holder: WellaDorFragment.FilterViewHolder, position: Int) {
        }

    }

    class FilterViewHolder(view: View): RecyclerView.ViewHolder(view)

    // Shared with the back stack entry's view model store, keyed by the Koin parameters
    val viewModel: MovieListViewModel by lazy {
        /**
         * A lambda, so each call builds a fresh parameter holder: one for Koin when the factory
         * runs and one for the key. The entity id prefers the directory id over the collection id
         * and falls back to an empty string.
         */
        val parameters = { parametersOf(navArgs.type, navArgs.directory?.id ?: navArgs.collection?.id?.toString() ?: "", null, null, navArgs.filter, null, false, null) }
        /**
         * Requires a back stack entry at first access, otherwise the !! throws; the view model
         * then lives as long as that entry.
         */
        val store = findNavController().currentBackStackEntry!!.viewModelStore
        val factory = object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return getKoin().get<MovieListViewModel>(parameters = parameters) as T
            }
        }
        /**
         * The key is the class name, a colon and the eight parameter values joined by hyphens,
         * with nulls written as "null". For a type printed as T and directory id 42 it starts
         * "viewmodels.MovieListViewModel:T-42-null-null-". Different nav arguments thus get
         * separate instances in one store, while equal arguments reuse one.
         */
        val key = MovieListViewModel::class.java.name + ":" +
            parameters().values.joinToString("-") { it.toString() }
        /**
         * The factory is consulted only when the store holds nothing under this key.
         */
        ViewModelProvider.create(store, factory, CreationExtras.Empty)[key, MovieListViewModel::class]
    }

    override fun createComponent(): Component {
        // The first tree is built as not loading; the collector in onCreate replaces it as the
        // flows emit.
        return createFilterComponent(false)
    }

    private fun createFilterComponent(isLoading: Boolean): WellaDorRootComponent {
        // Every build reads the view model's current values, so count shows the total as of the
        // last rebuild.
        return WellaDorRootComponent.create(lithoView?.componentContext)
            .animate(loadingState)
            .count(viewModel.stateFlow.value.totalCount)
            .entityId(navArgs.collection?.id?.toString() ?: navArgs.directory?.id ?: "")
            .movieListType(navArgs.type)
            .onChange { piece ->
                // A changed row gives one new piece, laid over the edited filter.
                viewModel.updateFilter(fromPieces(listOf(piece)))
            }
            .onClick {
                // The list that opened this screen gets the edited filter, and this screen closes.
                requireActivity().supportFragmentManager
                    .setFragmentResult(navArgs.parentListenerId, bundleOf("newFilter" to viewModel.extendedFilter.value.filter))
                // Runs after the result is set, so the opener receives the filter once it is
                // active again.
                findNavController().navigateUp()
            }
            .onFilterSelected { filter, key ->
                val entityId = navArgs.collection?.id?.toString() ?: navArgs.directory?.id ?: ""
                // Genre and country rows map to a FilterType; every other key gives null and is
                // routed by its RequestKey below. Here entityId prefers the collection id over the
                // directory id.
                when(WellaDorRootComponent.FilterType.of(key)) {
                    WellaDorRootComponent.FilterType.GENRES -> {
                        // Genre and country lists get the tapped filter, the list type and the
                        // entity id, with no result key.
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterGenreListFragment(filter, navArgs.type, entityId))
                    }

                    WellaDorRootComponent.FilterType.COUNTRIES -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterCountryListFragment(filter, navArgs.type, entityId))
                    }

                    // The other rows open their own screens, as the rows do without this callback.
                    null -> findNavController().navigate(when (key) {
                        // Each of these routes passes "wellaDorFragment" as the result key, so the
                        // sub-screen's answer reaches the WellaDorPieceListener registered in
                        // onViewCreated.
                        RequestKey.SORT -> GenreSortFragmentAction(filter, key, navArgs.type, entityId, "wellaDorFragment", true)
                        RequestKey.VOD -> VodFilterFragmentArgs(navArgs.type, key, filter, entityId, "wellaDorFragment")
                        RequestKey.HIDE_STATUS -> HideStatusFilterFragmentAction(navArgs.type, key, filter, entityId, "wellaDorFragment")
                        else -> ActionGlobalSpecialGenreFilterFragment(filter, key, navArgs.type, entityId, "wellaDorFragment")
                    })
                }
            }
            .filter(filter)
            .isLoading(isLoading)
            .build()
    }


    /**
     * The same instance is handed to animate on every build, so all rebuilt trees share it.
     */
    private val loadingState = DynamicValue(false)

    private val adapter by lazy { FilterAdapter(FilterItemCallback()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Registered on the activity's fragment manager and bound to the view lifecycle, so the
        // listener is removed when the view is destroyed and registered again when it is
        // recreated.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("wellaDorFragment", viewLifecycleOwner, WellaDorPieceListener(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer paging snapshot arrives.
            viewModel.listItems.collectLatest {
                adapter.submitData(it)
            }
        }
    }


    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle rather than the view's, so lithoView may still be null
        // when values arrive, and those updates are skipped.
        lifecycleScope.launchWhenCreated {
            // flattenMerge collects all three flows at once and passes their values on in arrival
            // order.
            flowOf(
                viewModel.loadingStateFlow,
                viewModel.stateFlow,
                viewModel.extendedFilter.map { extendedFilter ->
                    // Each emitted filter is replaced by the current one with every piece reset to its default
                    extendedFilter.copy(
                        filter = fromPieces(
                            filter.components?.map { piece -> piece.copyAny(selected = piece.default) }
                                ?: emptyList()
                        )
                    )
                }
            ).flattenMerge()
                .collectLatest {
                    // A filter emission invalidates the view model's data before the tree is
                    // rebuilt.
                    if (it is ExtendedFilter) viewModel.invalidate()
                    // Only a Boolean emission sets the loading flag; any other value rebuilds as
                    // not loading. For example, after true has shown the loading tree, a state
                    // emission clears it before the loading flow sends false.
                    if (it is Boolean) lithoView?.setComponentAsync(createFilterComponent(it))
                    else lithoView?.setComponentAsync(createFilterComponent(false))
                }
        }
    }
}
