package app.model

import app.paging.PagedList
import com.cytavio.domain.entities.UserDirectory

/**
 * One page of a user's lists (directories), as UserDirectoryListViewModel loads it; the owner's own
 * pages end with UserDirectory.empty, the "create list" row.
 */
data class UserDirectoryList(
    override val items: List<UserDirectory>,
    override val hasMore: Boolean,
    override val totalCount: Int
) : PagedList<UserDirectory>(items, hasMore, totalCount)
