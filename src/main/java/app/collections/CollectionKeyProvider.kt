/*
 * Gives each collection the key "collection-<id>", the same format CollectionItemBuilder uses,
 * plus a function returning an empty list for any context.
 */
package app.collections

import android.content.Context
import com.cytavio.kinoriumapp.domain.entities.Collection

internal val CollectionKeyProvider: (Collection) -> Any
        = { item: Collection -> "collection-${item.id}" }
internal val EmptyLists: (Context) -> List<Any?> = { emptyList() }
