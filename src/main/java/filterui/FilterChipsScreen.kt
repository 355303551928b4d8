/*
 * Base fragment for a Compose list of named chips. Subclasses supply the items with their selected
 * flags, whether multiple selection is allowed, a title and the click handler. This class renders
 * them with FilterList and sets the action bar title when the fragment starts.
 */
package filterui

import androidx.compose.runtime.Composable
import app.fragments.compose.BaseComposeFragment
import app.filter2.FilterList
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.MainActivity

abstract class FilterChipsScreen : BaseComposeFragment() {
    final override fun shouldHandleActivityCallbacks() = false

    abstract val items: List<Pair<NamedItem, Boolean>>

    abstract val isChecked : Boolean

    abstract val title: String

    @Composable
    final override fun renderContent() {
        FilterList(model = items,
            multiSelect = isChecked,
            onClick = this::onItemClick)
    }

    abstract fun onItemClick(item: NamedItem)

    /**
     * The title is applied only when the host is MainActivity with a support action bar; otherwise
     * nothing is set.
     */
    final override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.supportActionBar?.setTitle(title)
    }
}
