/*
 * One class serves two callbacks chosen by index. Index 0 navigates to the external find-friends
 * route for a picked social network; any other index adds a single empty-content item to a lazy
 * list.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import app.lists.ListState
import app.social.SocialNetwork
import app.ui.lazy.singleItem
import app.ui.placeholder.EmptyListContent
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment

class SettingsNavLambda2(
    val index: Int,
    val arg: Any?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val navController = arg as NavController
                val selectedType = p1 as SocialNetwork
                SettingsFragment.Destination.FEEDBACK
                // The {type} placeholder is filled by plain text replace, so type "abc" gives
                // settings/find_friends_external?type=abc.
                navController.navigate("settings/find_friends_external?type={type}".replace("{type}", selectedType.type))
            }
            else -> {
                val listState = arg as ListState
                val scope = p1 as LazyListScope
                scope.singleItem("emptyContent") {
                    EmptyListContent(listState)
                }
            }
        }
    }
}
