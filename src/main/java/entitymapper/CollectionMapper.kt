package entitymapper

import app.model.CollectionCategoryList
import com.cytavio.api.cytavio.entities.CollectionCategoryListEntity
import com.cytavio.domain.entities.SortType
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.CollectionList

/**
 * Maps the collections answer: one CollectionList per category, each collection with the user's
 * watched and planned counts (keyed by the collection id) and its default sort named by request
 * name (an unknown name reads as DEFAULT).
 */
fun CollectionCategoryListEntity.toCollectionCategoryList(): CollectionCategoryList {
    val lists = collections.map { category ->
        val items = category.list.map {
            Collection(
                id = it.id,
                name = it.name,
                index = it.sequence,
                watchedCount = watchedCount[it.id.toString()]?.toIntOrNull() ?: 0,
                futureCount = futureCount[it.id.toString()]?.toIntOrNull() ?: 0,
                totalCount = it.count,
                showOrderSort = it.showOrderSort,
                defaultSort = SortType.entries.firstOrNull { sort -> sort.name.equals(it.defaultSort, true) } ?: SortType.DEFAULT
            )
        }
        CollectionList(category.id, category.name, items, false, items.size)
    }
    return CollectionCategoryList(lists, false, lists.size)
}
