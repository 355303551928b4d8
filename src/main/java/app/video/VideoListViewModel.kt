/*
 * Loads a movie's or person's trailers page by page and flattens them into rows: one list header,
 * a header per trailer type, and the video rows under it. `load` folds the API items into these
 * rows and, as a side effect, rewrites `typeCounts` and `typeOrder`. `buildPagerFlow` combines the
 * base paging flow with `folded`. It drops rows of types whose index is not in that set, and
 * recomputes each header's flag and the list header's positions. Those positions read `typeCounts`
 * and `typeOrder`, so they are meaningful only after a load has filled them.
 */
package app.video

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.api.ApiService
import app.core.RepoResultUseCase
import app.model.TrailerItem
import app.model.TrailerList
import app.model.TrailerTypeInfo
import app.paging.PagedList
import app.viewmodel.PagingViewModel
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.TrailerListEntity
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.filter.NamedItem
import entitymapper.mapTrailer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * `entity` decides which id is sent: a movie id for `MovieEntity`, a person id for `PersonEntity`,
 * and null for both otherwise.
 */
class VideoListViewModel(
    private val entity: EntityType,
    api: ApiService
) : PagingViewModel<VideoListViewModel.VideoListItem>() {

    /**
     * Wraps the API so each response entity is turned into a `TrailerList` by `TrailerListMapper`
     * before `load` reads it.
     */
    private val repo = RepoResultUseCase<ApiService, TrailerListEntity, TrailerList>(
        repo = api,
        mapper = { TrailerListMapper.toTrailerList(it) }
    )

    sealed class VideoListItem : Parcelable {

        @Parcelize
        class VideoItemRow(val item: TrailerItem) : VideoListItem()

        @Parcelize
        data class TypeHeader(val title: String, val type: String, val folded: Boolean) :
            VideoListItem()

        // Keys are (type title, type key) pairs. Values start at 0 in `load` and are replaced in
        // the flow by the row index of that type's header.
        @Parcelize
        data class TypeListHeader(val map: Map<Pair<String, String>, Int>) : VideoListItem()
    }

    /**
     * Holds indices into `typeOrder`, not type keys. Video rows are shown only for indices in this
     * set, so at start only the first type's rows are visible.
     */
    private val folded: MutableStateFlow<Set<Int>> = MutableStateFlow(setOf(0))

    /**
     * Number of video rows per type key seen in the last load, used to skip over visible rows when
     * computing header positions.
     */
    private val typeCounts: MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())
    /**
     * Type keys with a nonzero count, in response order. A type's index here is what `folded`
     * stores.
     */
    private val typeOrder: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())


    /**
     * Lazy, so the combined and cached flow is built once from the parent's flow and then shared
     * by every collector.
     */
    private val pagerFlowState: Flow<PagingData<VideoListItem>> by lazy { buildPagerFlow(super.pagingFlow) }

    override val pagingFlow: Flow<PagingData<VideoListItem>>
        get() = pagerFlowState


    private fun buildPagerFlow(flow: Flow<PagingData<VideoListItem>>) =
    flow.combine(folded) { pagingData, foldedSet ->
        pagingData
            .filter {
                // видео показываются только для типов, чей индекс есть в наборе
                when (it) {
                    is VideoListItem.VideoItemRow -> typeOrder.value.indexOf(it.item.type) in foldedSet
                    else -> true
                }

            }
            .map {
                // Rows of a type whose index is in the set get `folded = true` on their header.
                // Other rows pass through unchanged.
                when (it) {
                    is VideoListItem.TypeHeader -> it.copy(folded = typeOrder.value.indexOf(it.type) in foldedSet)
                    is VideoListItem.TypeListHeader -> { // новый заголовок списка
                        // Генерация данных для динамического заголовка
                        val summary = it.map.mapValues { (key, count) ->
                            // позиция заголовка типа: заголовок списка плюс предыдущие типы с их видимыми видео
                            typeOrder.value.indexOf(key.second).takeIf { index -> index > -1 }?.let { index ->
                                var position = 1
                                // Each earlier type adds one for its header plus its row count if
                                // visible. Example: order [a,b,c], counts a=3 b=2, set {0}: for c,
                                // 1 → a adds 1+3 → 5 → b adds 1 → 6, the index of c's header.
                                typeOrder.value.take(index).forEachIndexed { i, type ->
                                    position++
                                    position += if (i in foldedSet) (typeCounts.value[type] ?: 0) else 0
                                }
                                // A type key missing from `typeOrder` keeps the count already
                                // stored in the map.
                                position
                            } ?: count
                        }
                        VideoListItem.TypeListHeader(summary)
                    }

                    else -> it
                }
            }
    }.cachedIn(viewModelScope)

    /**
     * Sent to the API as the page size, so each page can hold up to 2000 trailers.
     */
    override val pageSize = 2000

    override suspend fun load(page: Int): ApiDataResult<PagedList<VideoListItem>> {
        val response = repo.getResult{
            it.getVideoList(  (entity as? EntityType.MovieEntity)?.id, (entity as? EntityType.PersonEntity)?.id, page, pageSize)}
        if (response.isSuccess && response.data != null) {

            return ApiDataResult.success(
                PagedList(
                    response.data!!.items.fold<_,List<VideoListItem>>(emptyList()) { acc: List<VideoListItem>, item: TrailerItem ->
                        val typeBefore = (acc.lastOrNull() as? VideoListItem.VideoItemRow)?.item?.type ?:
                            (acc.lastOrNull() as? VideoListItem.TypeHeader)?.type
                        // `acc` is empty for the first item of each loaded page, so every page
                        // starts with its own list header and resets `typeCounts` and `typeOrder`.
                        val isFirstVideo = acc.isEmpty()
                        // The plural title is chosen when the response reports more than one
                        // trailer of this type. A type missing from `types` gets an empty title.
                        val title =  response.data!!.types[item.type]?.run{
                            if (count>1) titlePlural else titleSingular
                        } ?: ""
                        // These per-type counts are rebuilt on every load and feed the header
                        // position calculation.
                        typeCounts.value = ((if (isFirstVideo) emptyMap() else typeCounts.value).toMutableMap().apply{
                            this[item.type] = (this[item.type] ?: 0) + 1
                        })

                        if(isFirstVideo) {
                            // Only types with a positive count enter `typeOrder` and the list
                            // header, in the order the response map iterates.
                            val shownTypes = response.data!!.types.entries.filter{ it.value.count>0 }
                            typeOrder.value = shownTypes.map {it.key}
                            // A pair is added only when its key differs from the previous pair's
                            // key, and every header value starts at 0.
                            val header = shownTypes.fold(emptyList<Pair<Pair<String, String>, Int>>()) { pairs, entry ->
                                if (pairs.lastOrNull()?.first?.second != entry.key) {
                                    val typeInfo = entry.value
                                    val typeTitle = if (typeInfo.count > 1) typeInfo.titlePlural else typeInfo.titleSingular
                                    pairs + ((typeTitle to entry.key) to 0)
                                } else {
                                    pairs
                                }
                            }.toMap()
                            // 1. Это первое видео (заголовок списка, заголовок типа и видео)
                            listOf(
                                VideoListItem.TypeListHeader(header),
                                VideoListItem.TypeHeader(title, item.type, false),
                                VideoListItem.VideoItemRow(item)
                            )
                        } else if (item.type != typeBefore) {
                            // 2. Тип изменился (добавляем заголовок + видео)
                            acc + VideoListItem.TypeHeader(title, item.type, false) + VideoListItem.VideoItemRow(item)
                        } else {
                            // 3. Тип не изменился (только видео)
                            acc + VideoListItem.VideoItemRow(item)
                        }
                    },
                    response.data!!.hasMore,
                    response.data!!.totalCount
                )
            )
        } else {
            // Any unsuccessful or empty response is passed on as a failure carrying the
            // repository's error.
            return ApiDataResult.failure(response.error)
        }
    }


    // Mapper for TrailerListEntity -> TrailerList
    private object TrailerListMapper {
        /**
         * Copies the items into an `ArrayList` and types and languages into `LinkedHashMap`s,
         * keeping the response order that `load` relies on for `typeOrder`.
         */
        fun toTrailerList(entity: TrailerListEntity): TrailerList {

            return TrailerList(
                items =  ArrayList(entity.list.map { it.mapTrailer() }),
                hasMore = entity.hasMore,
                totalCount = entity.count,
                types = LinkedHashMap(entity.types.mapValues { (_, typeEntity) ->
                    TrailerTypeInfo(
                        id = typeEntity.id,
                        titleSingular = typeEntity.title,
                        titlePlural = typeEntity.titlePlural,
                        count = typeEntity.cnt
                    )
                }),
                languages = LinkedHashMap(entity.languages.mapValues { (_, langEntity) ->
                    NamedItem(langEntity.id, langEntity.title, true)
                })
            )
        }
    }
}
