/*
 * Receives the "uri" string posted by ImageCropResultCallback. It parses the string, stores it in
 * errorState and loads a picture from it. It then updates the view model, clearing the photo when
 * none loads, and re-renders viewModelComponent.
 */
package app.auth

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.extension.parseUri
import app.extension.takePicture
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment

internal class RegistrationResultListener(
    private val fragment: RegistrationFragment
) : FragmentResultListener {
    override fun onFragmentResult(unused: String, bundle: Bundle) {
        with(fragment) {
            val uri = parseUri(bundle.getString("uri"))
            errorState.set(uri)
            val photo = requireContext().takePicture(uri)
            viewModel.update(
                photo = photo,
                clearPhoto = photo == null,
            )
            host?.setComponentAsync(
                viewModelComponent
            )
        }
    }
}
