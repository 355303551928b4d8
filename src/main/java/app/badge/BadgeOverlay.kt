package app.badge

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.badgelist.BadgeShareHandler
import app.navigation.ActionGlobalBadgeFragment
import com.cytavio.kinoriumapp.domain.entities.Badge
import com.cytavio.kinoriumapp.domain.entities.BaseUser

/**
 * Opens the badge's page over the blurred screenshot of the screen it was tapped on; the user's
 * badge list is reachable from there.
 */
class BadgeOverlay(
    private val fragment: Fragment,
    private val badge: Badge,
    private val user: BaseUser?
) : BadgeShareHandler {
    override fun invoke(image: Bitmap?) {
        fragment.findNavController().navigate(ActionGlobalBadgeFragment(badge = badge, user = user, background = image))
    }
}
