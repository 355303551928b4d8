/*
 * Starts sign-in for a VK-linked account from the credentials form. It flags the view model as
 * VK-linked and validates the form. It then either publishes the errors or resets the result and
 * sends the auth request, whose outcome goes to AuthResultHandler.
 */
package app.auth

import app.auth2.AuthFormState
import app.auth2.AuthOutcome
import app.auth2.AuthResultHandler
import app.export.ExportParams
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.VkEnterCredentialsFragment

class VkAuthRequester(private val fragment: VkEnterCredentialsFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        vm.vkLinked = true

        val formState = AuthFormState(vm.collectErrors())
        vm.currentFormState = formState

        // When the form has errors, only the form state is published and no request is sent.
        if (formState.hasErrors) {
            vm.mutableFormState.value = formState
        } else {
            // Both the cached and the observed result are reset to Cancelled before the request
            // runs.
            vm.currentResult = AuthOutcome.Cancelled
            vm.mutableResult.value = AuthOutcome.Cancelled

            vm.authCall.execute(
                *arrayOf(
                    "auth", ExportParams.VKONTAKTE.value,
                    vm.vkAuthInfo.accessToken, vm.vkAuthInfo.secret,
                    null, vm.email, vm.password
                ),
                onResult = AuthResultHandler(vm)
            )
        }
    }
}
