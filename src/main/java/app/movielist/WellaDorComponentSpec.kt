/*
 * Renders a Filter as a list of editable filter rows inside a Litho group section, and reports
 * each edit as a FilterChangedEvent. onCreateChildren feeds the visible pieces into a
 * DataDiffSection. onItemSelected picks one row component for each piece type, and onItemChanged
 * tells the diff which rows are the same. Segmented controls, range sliders and tag removals
 * rebuild one FilterPiece from the current filter prop and dispatch it. Tag-list and sort rows
 * instead either hand the filter to the optional onFilterSelected callback or navigate to a picker
 * screen, passing REQUEST_KEY along. The section keeps no state of its own, so every handler works
 * from the filter prop as of the most recent render.
 */
package app.movielist

import android.view.View
import androidx.navigation.findNavController
import app.compose3.applyEdges
import app.model.fromLocalizedText
import app.model.getTitleRes
import app.navigation.ActionGlobalSpecialGenreFilterFragment
import app.navigation.ExcludingListFilterFragmentArgs
import app.navigation.GenreSortFragmentAction
import app.navigation.HideStatusFilterFragmentAction
import app.navigation.VodFilterFragmentArgs
import app.rangeslider.RangeModel
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.facebook.yoga.YogaEdge
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.AdjectiveFilter
import com.cytavio.domain.entities.filter.AgeFilter
import com.cytavio.domain.entities.filter.BoxFilter
import com.cytavio.domain.entities.filter.BudgetFilter
import com.cytavio.domain.entities.filter.CountryFilter
import com.cytavio.domain.entities.filter.CriticsRatingFilter
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.ImdbRatingFilter
import com.cytavio.domain.entities.filter.KeywordFilter
import com.cytavio.domain.entities.filter.CytavioRatingFilter
import com.cytavio.domain.entities.filter.MovieListTypeFilter
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.SpecialGenreFilter
import com.cytavio.domain.entities.filter.UserRatingFilter
import com.cytavio.domain.entities.filter.VodFilter
import com.cytavio.domain.entities.filter.YearFilter
import com.cytavio.domain.entities.filter.copy
import com.cytavio.domain.entities.filter.countries
import com.cytavio.domain.entities.filter.genres
import com.cytavio.domain.entities.filter.specialGenres
import com.cytavio.domain.entities.filter.vods
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.domain.entities.filter.hideStatus
import java.util.LinkedHashSet

/**
 * The only event this section emits is FilterChangedEvent, and every dispatch below sends one
 * rebuilt FilterPiece rather than a whole Filter.
 */
@GroupSectionSpec(events = [FilterChangedEvent::class])
object WellaDorComponentSpec {

    /**
     * Passed unchanged as the request key to every destination opened from the click handlers, so
     * all of those screens receive this same value.
     */
    private const val REQUEST_KEY = "wellaDorFragment"

    /**
     * Only pieces returned by whitelistedComponents for the given movieListType become rows, and
     * they appear in that returned order. A piece left out there gets no row, even if filter holds
     * it.
     */
    @OnCreateChildren
    fun onCreateChildren(
        c: SectionContext,
        @Prop movieListType: MovieListType,
        @Prop filter: Filter,
        @Prop isLoading: Boolean,
    ): Children {
        // A single DataDiffSection child makes up the whole list. Each item carries isLoading as
        // well as its piece, so a row's input changes when loading toggles even if its piece did
        // not.
        return Children.create()
            .child(
                DataDiffSection.create<Pair<FilterPiece<*>, Boolean>>(c)
                    // every visible filter piece is paired with the current loading state
                    .data(filter.whitelistedComponents(movieListType).map { piece -> Pair(piece, isLoading) })
                    .renderEventHandler(WellaDorComponent.onItemSelected(c))
                    .onCheckIsSameItemEventHandler(WellaDorComponent.onItemChanged(c))
            )
            .build()
    }

    /**
     * Render handler that turns each item into exactly one row. The seven tag types (genre,
     * special genre, adjective, keyword, country, VOD, hide status) become TagsFilterComponent
     * rows that are disabled while loading, removable, and share itemDeletedEvent. Sort becomes a
     * SingleFilterComponent. Movie type and list type become SegmentedControl rows. The eight
     * range types become RangeFilter rows, each bound to its own RequestKey. The segmented and
     * range rows are not given enabled(!isLoading).
     */
    @OnEvent(RenderEvent::class)
    fun onItemSelected(c: SectionContext, @FromEvent model: Pair<FilterPiece<*>, Boolean>): RenderInfo {
        val isLoading = model.second
        // Any FilterPiece subtype without a branch here reaches else and throws
        // NotImplementedError, so a new type returned by whitelistedComponents must get a branch
        // first. Hide-status tags come from piece.tags(androidContext), which is why
        // itemDeletedEvent maps removed tags back to a Status by their localized text. Sort,
        // segmented and range rows read selected.first() or available.first(), so they throw on an
        // empty set. MovieTypeFilter's index is a position in the full Type enum, while its labels
        // come from available. The two only line up when available lists every entry in enum
        // order.
        val component: Component.Builder<*> = when (val piece = model.first) {
            is GenreFilter -> TagsFilterComponent.create(c)
                .titleRes(R.string.filter_genre)
                .tags(piece.selected.toList())
                .enabled(!isLoading)
                .removable(true)
                .showArrow(true)
                .clickHandler(WellaDorComponent.genreItemSelectedEvent(c))
                .itemRemovedHandler(WellaDorComponent.itemDeletedEvent(c))
            is SpecialGenreFilter -> TagsFilterComponent.create(c)
                .titleRes(R.string.filter_genre_keywords)
                .tags(piece.selected.toList())
                .enabled(!isLoading)
                .removable(true)
                .showArrow(true)
                .clickHandler(WellaDorComponent.keywordItemSelectedEvent(c))
                .itemRemovedHandler(WellaDorComponent.itemDeletedEvent(c))
            is AdjectiveFilter -> TagsFilterComponent.create(c)
                .titleRes(R.string.filter_genre_keywords)
                .tags(piece.selected.toList())
                .enabled(!isLoading)
                .removable(true)
                .showArrow(true)
                .clickHandler(WellaDorComponent.adjectiveItemSelectedEvent(c))
                .itemRemovedHandler(WellaDorComponent.itemDeletedEvent(c))
            is KeywordFilter -> TagsFilterComponent.create(c)
                .titleRes(R.string.filter_genre_keywords)
                .tags(piece.selected.toList())
                .enabled(!isLoading)
                .removable(true)
                .showArrow(true)
                .clickHandler(WellaDorComponent.searchCriteriaItemSelectedEvent(c))
                .itemRemovedHandler(WellaDorComponent.itemDeletedEvent(c))
            is CountryFilter -> TagsFilterComponent.create(c)
                .titleRes(R.string.filter_country)
                .tags(piece.selected.toList())
                .enabled(!isLoading)
                .removable(true)
                .showArrow(true)
                .clickHandler(WellaDorComponent.countryItemSelectedEvent(c))
                .itemRemovedHandler(WellaDorComponent.itemDeletedEvent(c))
            is VodFilter -> TagsFilterComponent.create(c)
                .titleRes(R.string.filter_vod)
                .tags(piece.selected.toList())
                .enabled(!isLoading)
                .removable(true)
                .showArrow(true)
                .clickHandler(WellaDorComponent.vodItemSelectedEvent(c))
                .itemRemovedHandler(WellaDorComponent.itemDeletedEvent(c))
            is HideStatusFilter -> TagsFilterComponent.create(c)
                .titleRes(R.string.filter_hide_multiple_status)
                .tags(piece.tags(c.androidContext))
                .enabled(!isLoading)
                .removable(true)
                .showArrow(true)
                .clickHandler(WellaDorComponent.hideStatusItemSelectedEvent(c))
                .itemRemovedHandler(WellaDorComponent.itemDeletedEvent(c))
            is SortFilter -> SingleFilterComponent.create(c)
                .titleRes(R.string.today_sort_title)
                .valueRes(piece.selected.first().getTitleRes())
                .applyEdges(c, arrayOf(YogaEdge.TOP))
                .enabled(!isLoading)
                .clickHandler(WellaDorComponent.sortFilterSelectedEvent(c))
            is MovieTypeFilter -> SegmentedControl.create(c)
                .items(piece.available.map { it.descriptionRes })
                .selectedIndex(MovieTypeFilter.Type.entries.indexOf(piece.selected.first()))
                .selectionChangedHandler(WellaDorComponent.movieTypeChangedEvent(c))
            is MovieListTypeFilter -> SegmentedControl.create(c)
                .items(piece.available.map { it.descriptionRes })
                .selectedIndex(piece.available.indexOf(piece.selected.first()))
                .selectionChangedHandler(WellaDorComponent.movieListChangedEvent(c))
            is YearFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_years)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.YEAR))
            is UserRatingFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_rating)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.USER_RATING))
            is CytavioRatingFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_cytavio)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.CYTAVIO_RATING))
            is ImdbRatingFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_imdb)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.IMDB_RATING))
            is CriticsRatingFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_critic)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.CRITICS_RATING))
            is BudgetFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_budget)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.BUDGET))
            is BoxFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_box)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.BOX))
            is AgeFilter -> RangeFilter.create(c)
                .titleRes(R.string.filter_age)
                .fullRange(piece.available.first().value)
                .selectedRange(piece.selected.first().value)
                .rangeChangedHandler(WellaDorComponent.rangeChangedEvent(c, RequestKey.AGE))
            else -> throw NotImplementedError("Unknown model: $model")
        }
        // Wraps the chosen builder so DataDiffSection can render it as this item's row.
        return ComponentRenderInfo.create()
            .component(component.build())
            .build()
    }

    /**
     * Two items count as the same row when their pieces share a requestKey, whatever their
     * selection or loading flag. A changed selection therefore updates the existing row instead of
     * being treated as a removal plus an insert.
     */
    @OnEvent(OnCheckIsSameItemEvent::class)
    fun onItemChanged(
        c: SectionContext,
        @FromEvent previousItem: Pair<FilterPiece<*>, Boolean>,
        @FromEvent nextItem: Pair<FilterPiece<*>, Boolean>,
    ): Boolean {
        return previousItem.first.requestKey == nextItem.first.requestKey
    }

    /**
     * Runs when the movie-type SegmentedControl changes. If filter has no piece under NAV_TYPE,
     * nothing is dispatched. Otherwise a new MovieTypeFilter is built whose only selected value is
     * the enum entry at index, keeping the old default and available sets through unchecked casts.
     * For example, index 1 selects {Type.values()[1]}. An index at or beyond the enum size throws.
     */
    @OnEvent(IndexChangedEvent::class)
    fun movieTypeChangedEvent(c: SectionContext, @FromEvent index: Int, @Prop filter: Filter) {
        val piece = filter.getAny(RequestKey.NAV_TYPE) ?: return
        WellaDorComponent.dispatchFilterChangedEvent(
            WellaDorComponent.getFilterChangedEventHandler(c),
            MovieTypeFilter(
                LinkedHashSet(listOf(MovieTypeFilter.Type.values()[index])),
                piece.default as Set<MovieTypeFilter.Type>,
                piece.available as Set<MovieTypeFilter.Type>,
            )
        )
    }

    /**
     * Runs when the list-type SegmentedControl changes. Unlike movieTypeChangedEvent, the index
     * here is resolved against piece.available, which matches how onItemSelected computed
     * selectedIndex for this row.
     */
    @OnEvent(IndexChangedEvent::class)
    fun movieListChangedEvent(c: SectionContext, @FromEvent index: Int, @Prop filter: Filter) {
        // A missing LIST piece ends the handler without dispatching anything.
        val piece = filter.getAny(RequestKey.LIST) ?: return
        val handler = WellaDorComponent.getFilterChangedEventHandler(c)
        // keep only the list type at the chosen position
        val selected = (piece.available as Iterable<MovieListType>).filterIndexed { position, _ -> position == index }
        // With available = {A, B, C} and index 2, selected becomes {C}. An index outside available
        // yields an empty selection, and that empty selection is still dispatched.
        WellaDorComponent.dispatchFilterChangedEvent(
            handler,
            MovieListTypeFilter(
                LinkedHashSet(selected),
                piece.default as Set<MovieListType>,
                piece.available as Set<MovieListType>,
            )
        )
    }

    /**
     * One handler serves all eight range rows. onItemSelected binds each row's RequestKey as a
     * Param, and that key picks which piece is replaced. RangeModel is the event class whose range
     * field arrives here.
     */
    @OnEvent(RangeModel::class)
    fun rangeChangedEvent(
        c: SectionContext,
        @FromEvent range: IntRange,
        @Param requestKey: RequestKey,
        @Prop filter: Filter,
    ) {
        // Returns quietly when the filter has no range piece under this key.
        val piece = filter.get<ParcelableIntRange>(requestKey) ?: return
        // The new selection is a set holding just the dragged range. Dragging the year slider to
        // 1990..2000 dispatches the year piece copied with selected =
        // {ParcelableIntRange(1990..2000)}. copy is given only this selected set.
        WellaDorComponent.dispatchFilterChangedEvent(
            WellaDorComponent.getFilterChangedEventHandler(c),
            piece.copy(LinkedHashSet(listOf(ParcelableIntRange(range))))
        )
    }

    /**
     * Every click handler below follows this pattern. A present onFilterSelected returns Unit,
     * which is non-null, so the ?: branch navigates only when no callback was supplied. The
     * callback gets the current filter and this row's RequestKey, with no navigation. The trailing
     * true here is specific to the sort action.
     */
    @OnEvent(ClickEvent::class)
    fun sortFilterSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        onFilterSelected
            ?.invoke(filter, RequestKey.SORT)
            ?: view.findNavController().navigate(GenreSortFragmentAction(filter, RequestKey.SORT, movieListType, entityId, REQUEST_KEY, true))
    }

    /**
     * Genre rows open the same ExcludingListFilterFragmentArgs destination as country rows,
     * differing only in the RequestKey passed.
     */
    @OnEvent(ClickEvent::class)
    fun genreItemSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        // This destination takes movieListType first and filter third, the reverse of the sort and
        // special-genre actions, so argument order must be checked per destination.
        onFilterSelected
            ?.invoke(filter, RequestKey.GENRE)
            ?: view.findNavController().navigate(ExcludingListFilterFragmentArgs(movieListType, RequestKey.GENRE, filter, entityId, REQUEST_KEY))
    }

    /**
     * Bound to SpecialGenreFilter rows. It shares its destination with the adjective and keyword
     * handlers, and the three differ only in RequestKey.
     */
    @OnEvent(ClickEvent::class)
    fun keywordItemSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        onFilterSelected
            ?.invoke(filter, RequestKey.SPECIAL_GENRE)
            ?: view.findNavController().navigate(ActionGlobalSpecialGenreFilterFragment(filter, RequestKey.SPECIAL_GENRE, movieListType, entityId, REQUEST_KEY))
    }

    /**
     * Bound to AdjectiveFilter rows, and sends RequestKey.ADJECTIVE to the shared special-genre
     * destination.
     */
    @OnEvent(ClickEvent::class)
    fun adjectiveItemSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        onFilterSelected
            ?.invoke(filter, RequestKey.ADJECTIVE)
            ?: view.findNavController().navigate(ActionGlobalSpecialGenreFilterFragment(filter, RequestKey.ADJECTIVE, movieListType, entityId, REQUEST_KEY))
    }

    /**
     * Bound to KeywordFilter rows despite its name. It sends RequestKey.KEYWORD to the shared
     * special-genre destination.
     */
    @OnEvent(ClickEvent::class)
    fun searchCriteriaItemSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        onFilterSelected
            ?.invoke(filter, RequestKey.KEYWORD)
            ?: view.findNavController().navigate(ActionGlobalSpecialGenreFilterFragment(filter, RequestKey.KEYWORD, movieListType, entityId, REQUEST_KEY))
    }

    /**
     * Country rows use the same excluding-list destination as genres, with RequestKey.COUNTRY.
     */
    @OnEvent(ClickEvent::class)
    fun countryItemSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        onFilterSelected
            ?.invoke(filter, RequestKey.COUNTRY)
            ?: view.findNavController().navigate(ExcludingListFilterFragmentArgs(movieListType, RequestKey.COUNTRY, filter, entityId, REQUEST_KEY))
    }

    /**
     * VOD rows have their own destination. It takes movieListType first and filter third.
     */
    @OnEvent(ClickEvent::class)
    fun vodItemSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        onFilterSelected
            ?.invoke(filter, RequestKey.VOD)
            ?: view.findNavController().navigate(VodFilterFragmentArgs(movieListType, RequestKey.VOD, filter, entityId, REQUEST_KEY))
    }

    /**
     * Hide-status rows open HideStatusFilterFragmentAction with the same argument order as the VOD
     * destination.
     */
    @OnEvent(ClickEvent::class)
    fun hideStatusItemSelectedEvent(
        c: SectionContext,
        @FromEvent view: View,
        @Prop filter: Filter,
        @Prop movieListType: MovieListType,
        @Prop entityId: String,
        @Prop(optional = true) onFilterSelected: ((Filter, RequestKey) -> Unit)?,
    ) {
        onFilterSelected
            ?.invoke(filter, RequestKey.HIDE_STATUS)
            ?: view.findNavController().navigate(HideStatusFilterFragmentAction(movieListType, RequestKey.HIDE_STATUS, filter, entityId, REQUEST_KEY))
    }

    // Removes a tag from whichever filter piece contains it
    @OnEvent(ItemRemovedEvent::class)
    fun itemDeletedEvent(c: SectionContext, @FromEvent item: NamedItem, @Prop filter: Filter) {
        // The pieces are checked in a fixed order: genres, special genres, countries, VODs,
        // keywords, adjectives, then hidden statuses. Only the first piece containing the item is
        // changed, so an item equal to entries in two pieces is removed from the earlier one only.
        val genres = filter.genres
        // Membership is tested through the genres property, but removal filters the selected set
        // of the GENRE piece. Both must describe the same items for the removal to take effect.
        if (genres != null && genres.contains(item)) {
            // If the item matched but the piece is missing, the whole handler returns, and the
            // later pieces are never checked.
            val piece = filter.getAny(RequestKey.GENRE) ?: return
            val handler = WellaDorComponent.getFilterChangedEventHandler(c)
            // Builds a fresh GenreFilter with every entry equal to item dropped, keeping the
            // insertion order of the rest. Removing B from {A, B, C} dispatches {A, C}.
            WellaDorComponent.dispatchFilterChangedEvent(
                handler,
                GenreFilter(
                    LinkedHashSet((piece.selected as Iterable<NamedItem>).filter { it != item }),
                    piece.default as Set<NamedItem>,
                    piece.available as Set<NamedItem>,
                )
            )
            // Stops after the first match so that one tap never edits two pieces.
            return
        }
        // Same removal for special genres, using the SPECIAL_GENRE piece.
        val specialGenres = filter.specialGenres
        if (specialGenres != null && specialGenres.contains(item)) {
            val piece = filter.getAny(RequestKey.SPECIAL_GENRE) ?: return
            val handler = WellaDorComponent.getFilterChangedEventHandler(c)
            WellaDorComponent.dispatchFilterChangedEvent(
                handler,
                SpecialGenreFilter(
                    LinkedHashSet((piece.selected as Iterable<NamedItem>).filter { it != item }),
                    piece.default as Set<NamedItem>,
                    piece.available as Set<NamedItem>,
                )
            )
            return
        }
        // Same removal for countries, using the COUNTRY piece.
        val countries = filter.countries
        if (countries != null && countries.contains(item)) {
            val piece = filter.getAny(RequestKey.COUNTRY) ?: return
            val handler = WellaDorComponent.getFilterChangedEventHandler(c)
            WellaDorComponent.dispatchFilterChangedEvent(
                handler,
                CountryFilter(
                    LinkedHashSet((piece.selected as Iterable<NamedItem>).filter { it != item }),
                    piece.default as Set<NamedItem>,
                    piece.available as Set<NamedItem>,
                )
            )
            return
        }
        // Same removal for VOD services, using the VOD piece.
        val vods = filter.vods
        if (vods != null && vods.contains(item)) {
            val piece = filter.getAny(RequestKey.VOD) ?: return
            val handler = WellaDorComponent.getFilterChangedEventHandler(c)
            WellaDorComponent.dispatchFilterChangedEvent(
                handler,
                VodFilter(
                    LinkedHashSet((piece.selected as Iterable<NamedItem>).filter { it != item }),
                    piece.default as Set<NamedItem>,
                    piece.available as Set<NamedItem>,
                )
            )
            return
        }
        // Keywords are read straight from their typed piece. Membership is tested on its selected
        // set, and the update goes through copy instead of a constructor.
        val keywords = filter.get<NamedItem>(RequestKey.KEYWORD)
        if (keywords != null && keywords.selected.contains(item)) {
            val handler = WellaDorComponent.getFilterChangedEventHandler(c)
            WellaDorComponent.dispatchFilterChangedEvent(
                handler,
                keywords.copy(LinkedHashSet(keywords.selected.filter { it != item }))
            )
            return
        }
        // Adjectives follow the same copy-based path as keywords.
        val adjectives = filter.get<NamedItem>(RequestKey.ADJECTIVE)
        if (adjectives != null && adjectives.selected.contains(item)) {
            val handler = WellaDorComponent.getFilterChangedEventHandler(c)
            WellaDorComponent.dispatchFilterChangedEvent(
                handler,
                adjectives.copy(LinkedHashSet(adjectives.selected.filter { it != item }))
            )
            return
        }
        // hidden statuses are shown by their localized names
        if (Status.fromLocalizedText(c.androidContext, item.name) != null) {
            // Reached only when the tag's name resolves to a Status in the current locale. A tag
            // that matches nothing above and names no Status is ignored without dispatching
            // anything.
            val hideStatus = filter.hideStatus
            // The status is resolved again here and in the next lines. Each lookup uses the same
            // context and name.
            if (hideStatus != null && hideStatus.contains(Status.fromLocalizedText(c.androidContext, item.name))) {
                val piece = filter.getAny(RequestKey.HIDE_STATUS) ?: return
                val status = Status.fromLocalizedText(c.androidContext, item.name)
                val handler = WellaDorComponent.getFilterChangedEventHandler(c)
                // Dispatches a HideStatusFilter whose selection drops the resolved status, keeping
                // the old default and available sets.
                WellaDorComponent.dispatchFilterChangedEvent(
                    handler,
                    HideStatusFilter(
                        LinkedHashSet((piece.selected as Iterable<Status>).filter { it != status }),
                        piece.default as Set<Status>,
                        piece.available as Set<Status>,
                    )
                )
            }
        }
    }
}
