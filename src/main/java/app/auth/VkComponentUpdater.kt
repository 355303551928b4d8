package app.auth

import app.auth2.AuthFormState
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.VkEnterCredentialsFragment

class VkComponentUpdater(private val fragment: VkEnterCredentialsFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        val f = fragment
        (f.host)?.setComponentAsync(
            f.buildCredentialsComponent(
                formState = p1 as AuthFormState,
                result = f.viewModel.currentResult
            )
        )
    }
}
