/*
 * Loads trivia for an entity page by page and turns each page into a flat list of section titles,
 * section headers, sub-section headers, trivia items and a closing link footer. load fetches a
 * page through loader, appends any new section titles to titles, and inserts headers wherever the
 * section or sub-section changes. The paging flow from PagingViewModel is combined with
 * selectedIndices, so only selected sections show their content. toggle changes selectedIndices,
 * which re-filters the latest paging data through that combined flow.
 */
package app.viewmodel

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.api.ApiService
import app.core.RepoResultUseCase
import app.extension.parseUri
import app.model.Trivia
import app.model.TriviaList
import app.paging.PagedList
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.TriviaListEntity
import com.cytavio.domain.entities.EntityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

class TriviaViewModel(
    val entity: EntityType,
    private val wikipediaLink: String,
    repo: ApiService
) : PagingViewModel<TriviaViewModel.TriviaItem>() {

    /**
     * Maps the API entity into the model. A "summary" type becomes an empty sub-section title, so
     * no sub-section header is made for it. A "plot" type marks the item as a spoiler.
     */
    private val loader = RepoResultUseCase(repo) { entity: TriviaListEntity ->

        TriviaList(
            totalCount = entity.count,
            items = ArrayList(entity.list.map {
                Trivia(
                    subSectionTitle = if (it.localizedType == "summary") "" else it.localizedType,
                    content = it.content,
                    isSpoiler = it.type == "plot",
                    sectionTitle = it.section
                )
            }),
            hasMore = entity.hasMore
        )
    }

    /**
     * Every distinct section title seen so far, in first-seen order. A section's position in this
     * list is the index stored in selectedIndices.
     */
    private val titles: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    /**
     * Indices into titles of the sections whose content is shown. Changing it re-runs the filter
     * in createPagingFlow.
     */
    private val selectedIndices: MutableStateFlow<Set<Int>> = MutableStateFlow(emptySet())

    sealed class TriviaItem(
    ) : Parcelable {
        @Parcelize
        data class SectionHeader(val title: String, val isSpoiler: Boolean, val folded: Boolean = false) :
            TriviaItem(), Parcelable

        @Parcelize
        class SectionTitle(val sectionTitle: String) : TriviaItem(), Parcelable

        @Parcelize
        data class SubSectionHeader(val title: String, val sectionTitle: String) : TriviaItem(), Parcelable

        @Parcelize
        class Item(val item: Trivia) : TriviaItem(), Parcelable

        @Parcelize
        data class Footer(val link: Uri) : TriviaItem(), Parcelable
    }

    /**
     * Lazy so the combined flow is built and cached in viewModelScope only once, on first access.
     */
    override val pagingFlow: Flow<PagingData<TriviaItem>> by lazy { createPagingFlow() }

    /**
     * Folds or unfolds the header's section: its index goes into or out of the shown sections.
     */
    fun toggle(header: TriviaItem.SectionHeader) {
        val index = titles.value.indexOf(header.title)
        // With titles [A, B] and selection {0}, toggling header B gives {0, 1}, and toggling it
        // again gives {0}.
        selectedIndices.value = if (index in selectedIndices.value) selectedIndices.value - index else selectedIndices.value + index
    }

    // Hides the content of folded sections and marks each section header with its folded state
    private fun createPagingFlow(): Flow<PagingData<TriviaItem>> =
        combine(
            super.pagingFlow,
            selectedIndices
        ) { data, selected ->
            data.filter {
                // titles is read here but is not one of the combined flows, so only new paging
                // data or a selection change re-runs this filter. With titles [A, B] and selection
                // {0}, A's items and sub-headers stay and B's are dropped. SectionTitle(A) is
                // dropped because -1 is not selected, while SectionTitle(B) stays because 0 is
                // selected.
                when (it) {
                    is TriviaItem.SectionTitle -> (titles.value.indexOf(it.sectionTitle) - 1) in selected
                    is TriviaItem.Item -> titles.value.indexOf(it.item.sectionTitle) in selected
                    is TriviaItem.SubSectionHeader -> titles.value.indexOf(it.sectionTitle) in selected
                    is TriviaItem.Footer -> true
                    is TriviaItem.SectionHeader -> true
                }
            }
                .map {
                    // Rebuilds each header with folded set to whether its section index is in the
                    // selection. The API's isSpoiler flag is kept.
                    if (it is TriviaItem.SectionHeader)
                        TriviaItem.SectionHeader(
                            it.title,
                            it.isSpoiler,
                            titles.value.indexOf(it.title) in selected
                        )
                    else it
                }
        }
            .cachedIn(viewModelScope)

    override suspend fun load(page: Int): ApiDataResult<PagedList<TriviaItem>> {
        val isMovie = entity is EntityType.MovieEntity
        val result = loader.getResult {
            it.getTrivia(entity.id, isMovie)
        }
        // A success with null data falls through to the failure branch, like any error.
        return when {
            result.isSuccess && result.data != null -> {
                val data = result.data!!
                val previousTitles = titles.value
                // distinct keeps a section that continues across pages at its first index, so its
                // selection state holds on later pages.
                titles.value = (previousTitles + data.items.map { it.sectionTitle }).distinct()
                // The first load sets the selection so that only the first section's items are shown.
                if (previousTitles.isEmpty()) selectedIndices.value = setOf(0)

                var listIn = emptyList<TriviaItem>()

                // Insert section and sub-section headers wherever they change between consecutive items
                data.items.forEach {
                    val t1 = it.sectionTitle
                    val t2 = it.subSectionTitle
                    // Section and sub-section of the last element added. This is null on a page's
                    // first item, so every page opens with headers for its first section.
                    val t3 = listIn.lastOrNull()?.let {
                        when (it) {
                            is TriviaItem.Item -> it.item.sectionTitle
                            is TriviaItem.SectionHeader -> it.title
                            is TriviaItem.SubSectionHeader -> it.sectionTitle
                            else -> null
                        }
                    }
                    val t4 = listIn.lastOrNull()?.let {
                        when (it) {
                            is TriviaItem.Item -> it.item.subSectionTitle
                            is TriviaItem.SubSectionHeader -> it.title
                            else -> null
                        }
                    }
                    val t5 = it.isSpoiler
                    // Items A/x, A/x, A/y, B/"" give SectionTitle A, SectionHeader A,
                    // SubSectionHeader x, Item, Item, SubSectionHeader y, Item, SectionTitle B,
                    // SectionHeader B, Item. A blank section or sub-section title adds no header
                    // for it.
                    listIn = when {
                        t1 != t3 -> {
                            listIn +
                                    listOfNotNull(
                                        t1.ifBlank { null }?.let { p -> TriviaItem.SectionTitle(p) },
                                        t1.ifBlank { null }?.let { p -> TriviaItem.SectionHeader(p, t5) },
                                        t2?.ifBlank { null }?.let { p -> TriviaItem.SubSectionHeader(p, t1) },
                                        TriviaItem.Item(it)
                                    )
                        }
                        t2 != t4 -> {
                            listIn +
                                    listOfNotNull(
                                        t2?.ifBlank { null }?.let { p -> TriviaItem.SubSectionHeader(p, t1) },
                                        TriviaItem.Item(it)
                                    )
                        }
                        else -> listIn + TriviaItem.Item(it)
                    }
                }
                // Each loaded page ends with its own Footer built from wikipediaLink.
                listIn = listIn + TriviaItem.Footer(parseUri(wikipediaLink))
                ApiDataResult.success(PagedList(listIn, hasMore = data.hasMore, totalCount = data.totalCount))
            }
            else -> ApiDataResult.failure(result.error)
        }
    }
}
