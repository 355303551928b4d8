/*
 * Loads pages of news for one entity and puts date headers between the entries for the paging
 * list. load() fetches through a RepoResultUseCase that turns NewsListEntity into NewsList. It
 * then folds the items, adding a Header whenever an entry's date differs from the entry before it.
 * For id 0, nextPageKey returns the epoch-day count of the last entry's date, and load() turns any
 * key above 1 back into a yyyy-MM-dd date for the request. Other entities use the base paging
 * keys.
 */
package app.viewmodel

import android.os.Parcelable
import app.api.ApiService
import app.core.RepoResultUseCase
import app.di.ServiceLocator
import app.extension.DateFormats
import app.extension.DateFormats.toLocalDate2
import app.model.News
import app.model.NewsList
import app.paging.PagedList
import androidx.paging.PagingSource
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.NewsListEntity
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.App
import factory.ItemCreatorFactory
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

class NewsViewModel(private val entity: EntityType, apiService: ApiService) : PagingViewModel<NewsViewModel.NewsListItem>() {


    sealed class NewsListItem : Parcelable {

        @Parcelize
        class NewsEntryItem(val item: News) : NewsListItem()

        @Parcelize
        data class Header(val date: Pair<Date, String>) : NewsListItem()
    }


    private val newsUseCase = RepoResultUseCase<ApiService, NewsListEntity, NewsList>(apiService) {
        ItemCreatorFactory().create(it)
    }

    override suspend fun load(page: Int): ApiDataResult<PagedList<NewsListItem>> {
        val result = newsUseCase.getResult {

            // Page keys above 1 are day counts since the epoch
            it.getNews(entity is EntityType.MovieEntity, entity.id, if (page > 1)
                DateFormats.formatDateInContext(Date.from(LocalDate.ofEpochDay(0)
                    .atStartOfDay(ZoneId.systemDefault())
                    .plusDays(page.toLong()).toInstant()),
                    ServiceLocator.get<App>(App::class.java), "yyyy-MM-dd")
            else null, page)

        }
        val data = result.data
        if (result.isSuccess && data != null) {
            // Each date is compared only with the last item in the accumulator, which is always an
            // entry after every step, so consecutive equal dates share one header. For example,
            // dates 3, 3, 4 yield Header, entry, entry, Header, entry. An entry with a null
            // formattedDate gets no header.
            val newItems = data.items.fold(emptyList<NewsListItem>()) { acc, current ->
                val today = (acc.lastOrNull() as? NewsListItem.NewsEntryItem)?.item?.formattedDate?.toLocalDate2()
                val currentDate = current.formattedDate?.toLocalDate2()
                if (current.formattedDate != null && today != currentDate) {
                    acc + listOf(NewsListItem.Header(current.formattedDate), NewsListItem.NewsEntryItem(current))
                } else
                    acc + listOf(NewsListItem.NewsEntryItem(current))
            }
            return ApiDataResult.success(PagedList<NewsListItem>(newItems, data.hasMore, data.totalCount))
        }
        return ApiDataResult.failure(result.error)

    }

    override fun nextPageKey(params: PagingSource.LoadParams<Int>, pagedList: PagedList<NewsListItem>): Int {
        // If the page does not end with a dated entry, the elvis returns 0 from nextPageKey
        // itself.
        if (entity.id == 0) {
            // Next key is the day count since the epoch of the last loaded entry
            return ChronoUnit.DAYS.between(
                LocalDate.ofEpochDay(0).atStartOfDay(ZoneId.systemDefault()),
                (pagedList.items.lastOrNull() as? NewsListItem.NewsEntryItem)?.item?.formattedDate?.first?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()?.atStartOfDay(ZoneId.systemDefault())
                ?: return 0).toInt()
        } else {
            return super.nextPageKey(params, pagedList)
        }
    }

}
