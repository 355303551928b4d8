/*
 * Edits an event-list filter and shows how many events match it, using a Litho component tree.
 * onViewCreated turns on the options menu, applies the initial filter and listens for results
 * under the "filterFragment" key. applyFilter runs under filterMutex: it renders a loading
 * component, queries through EventListFetcher, then renders again with either the merged filter
 * and its total count, or the unchanged filter and a count of 0. openFilterFragment navigates to a
 * sub-screen for each RequestKey, and each sub-screen reports back under that same key. Every
 * built component shares loadingState, which is set to null when the view is destroyed.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.eventlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.LithoFragment
import app.movielist.WellaDorRootComponent
import app.eventlist.ApplyFilterAction
import app.eventlist.EventListFilterFragmentArgs
import app.eventlist.FilterResultListener
import app.eventlist.NavigateToFilteredEventsAction
import app.eventlist.OpenFilterFragmentReference
import app.eventlist.SortMenuClickListener
import app.eventlist.ViewModelFactory2
import app.navigation.ActionGlobalSpecialGenreFilterFragment
import app.navigation.ExcludingListFilterFragmentArgs
import app.navigation.GenreSortFragmentAction
import app.navigation.HideStatusFilterFragmentAction
import app.navigation.VodFilterFragmentArgs
import app.viewmodel.EventListViewModel
import app.auth4.UserManager
import app.model.EventList
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DynamicValue
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

    open class EventListFilterFragment : LithoFragment() {

        /**
         * initialFilter from these arguments is used both for the first component and for the
         * first query.
         */
        val navArgs: EventListFilterFragmentArgs by navArgs()

        // Scoped to the current back stack entry; the key keeps one instance per set of parameters
        private val viewModel: EventListViewModel by lazy {
            val parameters = { parametersOf(navArgs) }
            val viewModelStore = findNavController().currentBackStackEntry!!.viewModelStore
            val provider = ViewModelProvider.create(viewModelStore, ViewModelFactory2(parameters), CreationExtras.Empty)
            // As with the collection list, the key is the class name, ":" and navArgs.toString().
            // Each set of arguments therefore gets its own EventListViewModel.
            val key: String? = EventListViewModel::class.java.name + ":" +
                parameters().values.joinToString("-") { it.toString() }
            if (key != null) {
                provider[key, EventListViewModel::class]
            } else {
                provider[EventListViewModel::class]
            }
        }

        val userManager: UserManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        private val preferences: Preferences by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        /**
         * Created on first use, which is normally the first applyFilter call.
         */
        private val component: EventListFetcher by lazy { EventListFetcher(viewModel) }

        /**
         * Overlapping applyFilter calls wait their turn, so each call's loading render and result
         * render finish before the next call starts. The filter applied last produces the final
         * render.
         */
        val filterMutex = Mutex()
        /**
         * Passed to animate on every built component. It starts at false and is cleared to null in
         * onDestroyView.
         */
        val loadingState = DynamicValue<Boolean?>(false)

        final override fun onDestroyView() {
            super.onDestroyView()
            loadingState.set(null)
        }

        final override fun onResume() {
            super.onResume()
            (activity as? MainActivity)?.supportActionBar?.title = requireContext().getString(
                R.string.filter_title)
        }

        final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupViews()
            // Replaces the first render from createComponent, which shows no count, with a loading
            // render followed by the queried result.
            applyFilter(navArgs.initialFilter)
            // Tied to viewLifecycleOwner, so the listener goes away with the view. Sub-screens
            // reply on the activity's fragment manager using the "filterFragment" key that
            // openFilterFragment passes to them.
            requireActivity().supportFragmentManager.setFragmentResultListener("filterFragment",
                viewLifecycleOwner, FilterResultListener(this))
        }

        final override fun createComponent(): Component {
            // The first render comes before any query has run, so it is not loading and has a
            // count of 0.
            return buildComponent(navArgs.initialFilter, false, 0)
        }

        fun applyFilter(filter: Filter) {
            // Runs in the view model's scope, not the view's, so the request is skipped if the
            // fragment is no longer attached when the lock is taken.
            viewModel.viewModelScope.launch {
                filterMutex.withLock {
                    // fails fast if the fetcher has no state
                    component.state.javaClass
                    // isLoading is true and the count is 0 while the query is still in flight.
                    lithoView?.setComponentAsync(buildComponent(filter, true, 0))
                    val type = EventListType.USER
                    // Without a context, the block ends here, after the loading render and before
                    // any query is made.
                    val query = filter.query(context ?: return@withLock)
                    val mode = PresentationMode.EVENT
                    // Called on EventListFetcher itself, not on the component field. The type and
                    // mode are fixed to USER and EVENT.
                    val result = EventListFetcher.executeOnce(type, query, mode)
                    if (result.isSuccess && result.data != null) {
                        val data = result.data as EventList
                        // The requested filter is combined with data.filter from the result before
                        // it is shown. The count comes from data.totalCount.
                        val mergedFilter = filter.mergedByAvailability(data.filter)
                        lithoView?.setComponentAsync(buildComponent(mergedFilter, false, data.totalCount))
                    } else {
                        // the error is read but not shown
                        result.error
                        // Reached on failure or when data is null: the filter is rendered as sent,
                        // not loading, with a count of 0.
                        lithoView?.setComponentAsync(buildComponent(filter, false, 0))
                    }
                }
            }
        }

        fun buildComponent(filter: Filter, isLoading: Boolean, count: Int): WellaDorRootComponent {
            // Null when there is no lithoView; it is passed to create unchanged.
            val context: ComponentContext? = lithoView?.componentContext
            val movieListType = MovieListType.USER
            val component: WellaDorRootComponent = WellaDorRootComponent.create(context).apply {
                animate(loadingState)
                isLoading(isLoading)
                count(count)
                movieListType(movieListType)
                filter(filter)
                entityId("")
                // Both actions capture the filter this component was built with. A click or change
                // therefore acts on the filter currently on screen.
                onClick(NavigateToFilteredEventsAction(this@EventListFilterFragment, filter))
                onChange(ApplyFilterAction(this@EventListFilterFragment, filter))
                // Rows call back into openFilterFragment on this fragment through this reference.
                onFilterSelected(OpenFilterFragmentReference(2, this@EventListFilterFragment, EventListFilterFragment::class.java,
                    "openFilterFragment",
                    "openFilterFragment(Lcom/cytavio/domain/entities/filter/Filter;Lcom/cytavio/domain/entities/RequestKey;)V",
                    0))
            }.build()
            return component
        }

        private fun setupViews() {
            setHasOptionsMenu(true)
        }

        /**
         * A row of the editor opens its own screen (sort, genres, countries, keywords, online
         * services, hidden statuses), which hands the new piece back to this screen's listener.
         */
        fun openFilterFragment(filter: Filter, key: RequestKey) {
            val type = MovieListType.USER
            // SORT opens the genre-sort screen, GENRE and COUNTRY share the excluding-list screen,
            // and VOD and HIDE_STATUS each have their own screen. Any other key goes to the
            // special-genre screen. Every branch passes "filterFragment" as the key under which
            // the result is returned.
            findNavController().navigate(when (key) {
                RequestKey.SORT -> GenreSortFragmentAction(filter, key, type, "", "filterFragment", true)
                RequestKey.GENRE, RequestKey.COUNTRY -> ExcludingListFilterFragmentArgs(type, key, filter, "", "filterFragment")
                RequestKey.VOD -> VodFilterFragmentArgs(type, key, filter, "", "filterFragment")
                RequestKey.HIDE_STATUS -> HideStatusFilterFragmentAction(type, key, filter, "", "filterFragment")
                else -> ActionGlobalSpecialGenreFilterFragment(filter, key, type, "", "filterFragment")
            })
        }

        final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            // Adds one reset item, handled by SortMenuClickListener, that is always shown in the
            // bar with its text.
            menu.add(R.string.filter_reset).setOnMenuItemClickListener(SortMenuClickListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        }
    }
