package factory

import android.net.Uri
import app.extension.parseUri
import app.model.News
import app.model.NewsList
import com.cytavio.api.cytavio.entities.NewsListEntity
import entitymapper.mapAttachment
import entitymapper.mapPicture

/**
 * Makes the news list the news screen pages through from the server's answer: one News per entry,
 * in the server's order; attachments the mapper rejects are dropped.
 */
internal class ItemCreatorFactory {
    fun create(entity: NewsListEntity): NewsList =
        NewsList(
            entity.count,
            ArrayList(entity.list.map { news ->
                News(
                    news.source,
                    news.date,
                    null,
                    news.text,
                    news.title,
                    parseUri(news.url),
                    Uri.EMPTY,
                    news.id,
                    news.image?.mapPicture(null),
                    ArrayList(news.attachments.mapNotNull { mapAttachment(it) })
                )
            }),
            entity.hasMore
        )
}
