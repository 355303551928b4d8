/*
 * Relays a fragment result to AuthFragment by launching handleDeepLink with the result bundle
 * inside the fragment view model's coroutine scope; the result key is ignored.
 */
package app.auth

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthFragment
import kotlinx.coroutines.launch

internal class AuthFragmentResultListener(
    private val fragment: AuthFragment,
) : FragmentResultListener {
    override fun onFragmentResult(unusedKey: String, bundle: Bundle) {
        fragment.viewModel.viewModelScope.launch {
            fragment.handleDeepLink(bundle)
        }
    }
}
