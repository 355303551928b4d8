package app.eventlist.ui

import android.content.Context
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import cp.IndexedItemLambda
import app.movie.ui.FullCastSectionItem
import app.ui3.RoundedImagePostprocessor
import app.parcel.ParcelableBridge
import app.extension.dpToPx

class PersonRowContent(
    val context: Context,
    val items: List<ParcelableBridge?>,
    val footer: FullCastSectionItem?,
    val scope: f6.d0_2,
    val state: i1.w1_2,
) : (Any?) -> Any {
    /**
     * Adds one lazy item per PersonListItem, then one extra footer item when footer is non-null.
     */
    override fun invoke(p: Any?): Any {
        val lazyScope = p as k0.d0_2
        val memoryCache = RoundedImagePostprocessor.memoryCache
        // One postprocessor is shared by every row and the footer. It works on a 100×142 dp image,
        // converted to pixels with this context's density.
        val postprocessor = RoundedImagePostprocessor(
            width = 100.dpToPx(context),
            height = 142.dpToPx(context),
            cornerRadius = 0.3125f
        )
        // filterIsInstance drops nulls and other ParcelableBridge types, so the item count can be
        // lower than items.size.
        val list = items.filterIsInstance<PersonListItem>()
        lazyScope.c(
            list.size,
            null,
            IndexedItemLambda(1, list),
            q1.h_2(802480018, true, PersonListItemComposable(list, postprocessor, scope))
        )
        footer?.let {
            fj.i0_2.a(lazyScope, null, q1.h_2(-623359714, true, FavoriteListsItem(it, postprocessor, scope, state)), 3)
        }
        return Unit
    }
}
