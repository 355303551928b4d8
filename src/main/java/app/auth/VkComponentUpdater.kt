/*
 * Rebuilds the credentials screen from an incoming AuthFormState and the view model's current
 * result, then hands it to the Litho view asynchronously; with no Litho view nothing happens.
 */
package app.auth

import app.auth2.AuthFormState
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.VkEnterCredentialsFragment

class VkComponentUpdater(private val fragment: VkEnterCredentialsFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        val f = fragment
        f.lithoView?.setComponentAsync(
            f.buildCredentialsComponent(
                state = p1 as AuthFormState,
                vkState = f.viewModel.currentResult
            )
        )
    }
}
