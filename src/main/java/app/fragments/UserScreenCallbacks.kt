/*
 * Acts as a one-argument callback for the user screen. The variant decides how both the stored
 * target and the argument are cast, and a wrong pairing throws ClassCastException.
 */
package app.fragments

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.badge.BadgeOverlay
import app.ui3.captureBlurredWindow
import com.cytavio.kinoriumapp.domain.entities.Badge
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment

class UserScreenCallbacks(
    private val variant: Int,
    private val target: Any?
) : (Any?) -> Unit {

    // 0: badge click, 1: keyboard action, else: drag event
    override operator fun invoke(
        p1: Any?
    ) {
        when (variant) {
            0 -> {
                val fragment = target as UserFragment
                val badge = p1 as Badge
                val view = fragment.requireView()
                val user = fragment.userViewModel.user.value.toBaseUser()
                // findFragment throws IllegalStateException when no fragment owns the view.
                val hostFragment = FragmentManager.findFragment<Fragment>(view)
                // The return value is discarded, so this only ensures the host fragment has a view
                // and throws if it does not.
                hostFragment.requireView()
                val window = hostFragment.requireActivity().window
                // The overlay is captured only when the activity has a window.
                if (window != null) {
                    captureBlurredWindow(window, BadgeOverlay(hostFragment, badge, user))
                }
            }

            1 -> {
                // A null target is allowed, and then nothing happens.
                val keyboardController = target as SoftwareKeyboardController?
                keyboardController?.hide()
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val dragHandler = target as (PointerInputChange, Offset) -> Unit
                val change = p1 as PointerInputChange
                // The handler receives the change together with its position delta since the
                // previous event.
                dragHandler.invoke(change, change.positionChange())
                // The event is consumed only when the pointer actually moved, so a zero delta
                // stays available to other handlers.
                if (change.positionChange() != Offset.Zero) {
                    change.consume()
                }
            }
        }
    }
}
