/*
 * Fills a lazy row with one PhotoPagerItem cell per picture, with no item keys and PhotosKeyLambda
 * as content type, passing spacing and the whole section to each cell.
 */
package app.person

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

class PersonPhotoListRowContent(
    private val photoList: PersonPhotoListItem,
    private val context: Context,
    private val spacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = photoList.list
        scope.items(list.size, null,
            PhotosKeyLambda(list),
            PhotoPagerItem(list, context, photoList, spacing))
    }
}
