/*
 * Turns one nullable directory into a lazy-list item. Null adds nothing. UserDirectory.empty adds
 * a single row keyed "newDirectory" that calls onCreateClick. Any other directory adds a swipeable
 * row. The constructor callbacks go to every row, while onRemove is supplied with each call.
 */
package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyListScope
import com.cytavio.domain.entities.UserDirectory

class DirectoryListItemsLambda(
    private val onCreateClick: () -> Unit,
    private val showCreate: Boolean,
    private val emptyContent: suspend (UserDirectory) -> Boolean,
    private val onSelect: (UserDirectory) -> Unit,
    private val onLongPress: (UserDirectory) -> Unit
) : (LazyListScope, Int, UserDirectory?, () -> Any?) -> Unit {
    override fun invoke(scope: LazyListScope, index: Int, directory: UserDirectory?, onRemove: () -> Any?) {
        when (directory) {
            null -> {}
            UserDirectory.empty -> {
                scope.item(key = "newDirectory") {
                    singleDirectory(directory, onCreateClick, onRemove)
                }
            }
            else -> {
                // The key joins a fixed prefix with the id, so two directories with the same id
                // would give duplicate keys, and lazy lists reject duplicates.
                scope.item(key = "directory-" + directory.id) {
                    SwipeableDirectoryItem(
                        showCreate,
                        directory,
                        emptyContent,
                        onSelect,
                        onLongPress,
                        onRemove
                    )(this)
                }
            }
        }
    }
}
