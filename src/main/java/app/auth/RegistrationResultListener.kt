package app.auth

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.extensions.parseUri
import app.extensions.takePicture
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment

internal class RegistrationResultListener(
    private val fragment: RegistrationFragment
) : FragmentResultListener {
    override fun onFragmentResult(unused: String, bundle: Bundle) {
        with(fragment) {
            val uri = bundle.getString("uri")
                .parseUri()
            errorState.a(uri)
            val photo = requireContext().takePicture(uri)
            viewModel.update(
                photo = photo,
                photoMissing = photo == null,
            )
            host?.setComponentAsync(
                viewModelComponent
            )
        }
    }
}
