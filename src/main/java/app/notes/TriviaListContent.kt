/*
 * Turns each paged trivia item into a lazy-list entry with a stable key, delegating the drawing to
 * the small item classes. Both header types become sticky headers; trivia entries, the footer and
 * section titles become plain items. Every row receives the same onItemShown callback and calls it
 * when composed.
 */
package app.notes

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.viewmodel.TriviaViewModel

class TriviaListContent(
    private val onSectionClick: (TriviaViewModel.TriviaItem.SectionHeader, Boolean) -> Unit,
    private val onUriClick: (String) -> Unit,
    private val context: Context
) {
    /**
     * The getter builds a new lambda on each access, so callers keep the result, as
     * TriviaListScreen does with remember. Keys join a prefix and a text; for example, a section
     * titled Cast gets the key section-Cast.
     */
    val content: LazyListScope.(Int, TriviaViewModel.TriviaItem?, () -> Unit) -> Unit
        get() = { _, item, onItemShown ->
            when (item) {
                is TriviaViewModel.TriviaItem.SectionHeader ->
                    stickyHeader(key = "section-" + item.title) {
                        SectionStickyHeaderLambda(item, onSectionClick, onItemShown).invoke()
                    }
                is TriviaViewModel.TriviaItem.SubSectionHeader ->
                    stickyHeader(key = "subSection-" + item.title) {
                        SubSectionHeaderLambda(item, onItemShown).invoke()
                    }
                is TriviaViewModel.TriviaItem.Item ->
                    item(key = "trivia-" + item.item.content) {
                        // Relies on each trivia text being unique in the list.
                        TriviaItemWithActionLambda(onItemShown, item, onUriClick).invoke(this)
                    }
                is TriviaViewModel.TriviaItem.Footer ->
                    item(key = "footer") { FooterItemLambda(onItemShown, context, item).invoke(this) }
                is TriviaViewModel.TriviaItem.SectionTitle ->
                    item(key = "hairline-" + item.sectionTitle) {
                        TriviaItemLambda(onItemShown, 0).invoke(this)
                    }
                // A null item, as paging gives for an entry that is not loaded yet, adds no entry.
                null -> Unit
            }
        }
}
