/*
 * Maps a badge list entity to a paged list of badges, one Badge per item in the list.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.BadgeListEntity
import com.cytavio.kinoriumapp.domain.entities.Badge
import app.paging.PagedList
import app.extension.toUriTemplate

class BadgeListMapper: (BadgeListEntity) -> PagedList<Badge> {
    override fun invoke(entity: BadgeListEntity): PagedList<Badge> {
        // The lambda's entity shadows the parameter, so id through image come from each item,
        // while hasMore and count come from the outer entity.
        return PagedList(entity.list.map { entity ->
            Badge(
                id = entity.id,
                title = entity.title,
                note = entity.note,
                image = entity.image.toUriTemplate()
            )
        }, entity.hasMore, entity.count)
    }
}
