/*
 * Wraps the toCollectionCategoryList conversion as a function object, so it can be passed wherever
 * an entity-to-model mapper is expected.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.CollectionCategoryListEntity
import app.model.CollectionCategoryList
import entitymapper.toCollectionCategoryList

internal class CollectionCategoryListMapper : (CollectionCategoryListEntity) -> CollectionCategoryList {

    override fun invoke(entity: CollectionCategoryListEntity): CollectionCategoryList {
        return entity.toCollectionCategoryList()
    }
    companion object {
        /**
         * One shared mapper, since the class holds no state.
         */
        val instance = CollectionCategoryListMapper()
    }
}
