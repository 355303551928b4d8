/*
 * Two small function objects. CollectionListContent adds one lazy item per collection in
 * data.items, and each row's click passes that collection to onClick. ThemeSelectionHandler
 * launches ThemeChangeCoroutine in the given scope for each chosen theme and returns without
 * waiting for it.
 */
package app.collections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import appearance.ThemeSettings
import com.cytavio.domain.entities.Theme
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.ThemeChangeCoroutine

class CollectionListContent(
    private val data: CollectionList,
    private val onClick: (Collection) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Lazy-list keys may not repeat, so ids in data.items must be unique.
        scope.items(data.items, key = CollectionKeyProvider) { item ->
            CollectionItem(item) { onClick(item) }
        }
    }
}

class ThemeSelectionHandler(
    private val scope: CoroutineScope,
    private val themeSettings: ThemeSettings
) : Function1<Theme, Unit> {
    override fun invoke(theme: Theme) {
        scope.launch(block = ThemeChangeCoroutine(themeSettings, theme))
    }
}
