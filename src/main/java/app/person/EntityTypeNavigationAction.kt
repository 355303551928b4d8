/*
 * Wraps navigation to the award screen for one entity type as a no-argument callback. While the
 * controller is null, invoking it does nothing.
 */
package app.person

import androidx.navigation.NavController
import app.navigation.ActionGlobalAwardFragment
import com.cytavio.domain.entities.EntityType

class EntityTypeNavigationAction(
    private val navController: NavController?,
    private val key: EntityType
) : () -> Unit {
    override fun invoke() {
        val navigator = navController
        if (navigator != null) {
            navigator.navigate(ActionGlobalAwardFragment(key))
        }
    }
}
