/*
 * Reacts to one of two kinds of event, chosen by kind. Kind 0 handles an AuthOutcome for the VK
 * credentials fragment: it navigates or launches follow-up work, then redraws the screen. Any
 * other kind sets a graphics layer's vertical translation from a drag state, so the layer tracks
 * the matching visible page.
 */
package app.auth

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.auth2.AuthOutcome
import app.ui3.DragState
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.VkEnterCredentialsFragment
import k0.PageInfo
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VkStateObserver(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
        0 -> {
            val fragment = target as VkEnterCredentialsFragment
            val result = p1 as AuthOutcome
            when (result) {
                is AuthOutcome.Success -> {
                    val nav = fragment.findNavController()
                    // Pops back to authFragment, keeping it on the stack, before the follow-up
                    // coroutine starts in the view lifecycle scope.
                    nav.popBackStack(R.id.authFragment, false)

                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        sendCredentialsCoroutine(fragment)
                    }
                }

                is AuthOutcome.Error -> {
                    val errorMessage = result.message
                    // Only a non-null, non-blank message triggers sendCodeCoroutine on the main
                    // dispatcher; a blank error just redraws.
                    if (errorMessage != null && errorMessage.isNotBlank()) {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            sendCodeCoroutine(fragment, result)
                        }
                    }
                }

                else -> {}
            }

            // Runs for every outcome, Success included after popping, using the view model's
            // current form state.
            fragment.lithoView?.setComponentAsync(
                fragment.buildCredentialsComponent(
                    state = fragment.viewModel.currentFormState,
                    vkState = result
                )
            )
        }
        else -> {
            // shifts the layer so it follows the visible page matching the current index
            var translationY = 0f
            val transformableState = target as DragState
            val animationEnd = p1 as GraphicsLayerScope
            val offsets = transformableState.config.pages.visibleItems
            var match: PageInfo? = null
            for (offset in offsets) {
                // If currentIndex() is null, every item is skipped, so no match is found and
                // translationY stays 0.
                val target = transformableState.currentIndex() ?: continue
                if (offset.index == target) {
                    match = offset
                    break
                }
            }
            if (match != null) {
                // Example: activePage 100, dragOffset 20 and a matched page offset of 80 give a
                // translationY of 40.
                val d2 = transformableState.activePage.value + transformableState.dragOffset.value
                translationY = (d2 - match.offset)
            }
            (animationEnd).translationY = translationY
        }
    }
        return Unit
    }
}
