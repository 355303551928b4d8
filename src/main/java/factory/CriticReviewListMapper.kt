package factory

import app.extension.parseUri
import app.model.CriticReview
import app.model.ItemKey
import app.paging.PagedList
import com.cytavio.api.cytavio.entities.CriticReviewListEntity

/**
 * Maps a movie's critic reviews to one page; the server's sentiment names the ItemKey (any other
 * value reads as neutral).
 */
class CriticReviewListMapper : (CriticReviewListEntity) -> PagedList<CriticReview> {
    override fun invoke(entity: CriticReviewListEntity): PagedList<CriticReview> =
        PagedList(entity.list.map {
            CriticReview(
                id = it.id,
                url = parseUri(it.url),
                text = it.text,
                sentiment = ItemKey.entries.firstOrNull { key -> key.name.equals(it.sentiment, true) } ?: ItemKey.Neutral,
                date = it.date,
                publisher = it.publisher,
                publisherId = it.publisherId
            )
        }, entity.hasMore, entity.count)
}
