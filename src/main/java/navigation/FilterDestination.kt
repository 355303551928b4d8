package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R

/**
 * From an event list to its filter screen: the list's user, the list's filter and the filter the
 * screen starts from (the list's filter without its sort).
 */
data class FilterDestination(
    val entityId: Int,
    val filter: Filter,
    val filterWithoutSort: Filter
) : NavDirections {
    override val actionId: Int = R.id.eventListFilterFragment

    override val arguments: Bundle
        get() = bundleOf("userId" to entityId, "modelFilter" to filter, "initialFilter" to filterWithoutSort)
}
