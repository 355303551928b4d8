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
import app.wellador.WellaDorFragmentArgs
import base.BaseLithoFragment
import app.movielist.WellaDorRootComponent
import config.RemoteConfig
import filters.filterOf
import storage.LocalStorage
import viewmodels.MovieListViewModel

class WellaDorFragment : BaseLithoFragment() {

    private val localStorage: LocalStorage by inject()

    private val navArgs: WellaDorFragmentArgs by navArgs()
    private val remoteConfig: RemoteConfig by inject()

    /**
     * Recomputed on every access from the view model's current filter; when a directory is given,
     * the sort piece is dropped.
     */
    private val filter
        get() = viewModel.filterFlow.value.filter
            .let { if (navArgs.directory != null) it.excluding(SortFilter::class) else it}

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Always shown in the action bar with its text; tapping resets the shared view model's
        // filter.
        menu.add(R.string.filter_reset)
            .setOnMenuItemClickListener { viewModel.reset(); true }
            .setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT or
                    MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            )
    }

    /**
     * Both checks use full equality, so an item whose fields change counts as a different item,
     * not an updated one.
     */
    class FilterItemCallback : DiffUtil.ItemCallback<MovieListViewModel.Item>() {
        override fun areItemsTheSame(oldItem: MovieListViewModel.Item, newItem: MovieListViewModel.Item): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MovieListViewModel.Item, newItem: MovieListViewModel.Item): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Set on every resume, so the title is restored whenever this screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)
            ?.supportActionBar
            ?.title = requireContext().getString(R.string.filter_title)
    }

    class FilterAdapter(callback: FilterItemCallback)
        : PagingDataAdapter<MovieListViewModel.Item, WellaDorFragment.FilterViewHolder>(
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
    private val viewModel: MovieListViewModel by lazy {
        /**
         * A lambda, so each call builds fresh Koin parameters from the nav args.
         */
        val parameters = { parametersOf(navArgs.movieListType) }
        val store = findNavController().c().viewModelStore
        val factory = object: ViewModelProvider.Factory {
            // Only called when the store holds no view model under the key below.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return getKoin().get<MovieListViewModel>(parameters = parameters) as T
            }
        }
        /**
         * For example, the class name, ":" and the list type's string, so screens with the same
         * list type share one instance in this store and other types get their own.
         */
        val key = MovieListViewModel::class.java.name + ":" +
            parameters().values.joinToString("-") { it.toString() }
        ViewModelProvider.create(store, factory, CreationExtras.Empty)[key, MovieListViewModel::class]
    }

    override fun createComponent(): Component {
        return createFilterComponent(false)
    }

    private fun createFilterComponent(isLoading: Boolean): WellaDorRootComponent {
        // The collection id wins over the directory id, and an empty id is passed when neither is
        // set.
        return WellaDorRootComponent.create(lithoView?.componentContext)
            .loadingState(loadingState)
            .count(viewModel.stateFlow.value.totalCount)
            .entityId(navArgs.collection?.id?.toString() ?: navArgs.directory?.id ?: "")
            .movieListType(navArgs.movieListType)
            .onChange { a ->
                when(a) {
                    WellaDorRootComponent.FilterType.GENRES -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterGenreListFragment())
                    }

                    WellaDorRootComponent.FilterType.RELEASE_YEARS -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterYearRangeFragment())
                    }

                    WellaDorRootComponent.FilterType.COUNTRIES -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterCountryListFragment())
                    }

                    WellaDorRootComponent.FilterType.LANGUAGES -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterLanguageListFragment())
                    }

                    WellaDorRootComponent.FilterType.SORT -> throw NotImplementedError()
                }
            }
            .onClick {
                when(it) {
                    WellaDorRootComponent.FilterType.GENRES -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterGenreListFragment())
                    }

                    WellaDorRootComponent.FilterType.RELEASE_YEARS -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterYearRangeFragment())
                    }

                    WellaDorRootComponent.FilterType.COUNTRIES -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterCountryListFragment())
                    }

                    WellaDorRootComponent.FilterType.LANGUAGES -> {
                        findNavController().navigate(WellaDorFragmentDirections
                            .actionWellaDorFragmentToFilterLanguageListFragment())
                    }

                    WellaDorRootComponent.FilterType.SORT -> throw NotImplementedError()
                }
            }
            .filter(filter)
            .isLoading(isLoading)
            .build()
    }


    /**
     * Passed into every rebuilt component, so all of them read the same loading value.
     */
    private val loadingState = DynamicValue(false)

    private val adapter by lazy { FilterAdapter(FilterItemCallback()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        W()
        // Uses the activity's fragment manager and the view lifecycle, so the listener is removed
        // when this view is destroyed.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("wellaDorFragment", viewLifecycleOwner, WellaDorPieceListener(this))

        lifecycleScope.launch {
            // collectLatest drops a pending submit when newer paging data arrives.
            viewModel.pagingDataFlow.collectLatest {
                adapter.submitData(it)
            }
        }
    }


    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flattenMerge collects all three flows at once, so loading flags, states and filters
        // arrive interleaved.
        lifecycleScope.launchWhenCreated {
            flowOf(
                viewModel.loadingStateFlow,
                viewModel.stateFlow,
                viewModel.filterFlow.map { extendedFilter ->
                    // Each emitted filter is replaced by the current one with every piece reset to its default
                    extendedFilter.copy(
                        filter = filterOf(
                            filter.components?.map { piece -> piece.copyAny(value = piece.default) }
                                ?: emptyList()
                        )
                    )
                }
            ).flattenMerge()
                .collectLatest {
                    // A new filter also triggers a reload, then falls through to a rebuild with
                    // loading false.
                    if (it is ExtendedFilter) viewModel.reload()
                    // Only a loading flag carries its own value into the rebuild; a state or a
                    // filter rebuilds with false.
                    if (it is Boolean) lithoView?.setComponentAsync(createFilterComponent(it))
                    else lithoView?.setComponentAsync(createFilterComponent(false))
                }
        }
    }
}
