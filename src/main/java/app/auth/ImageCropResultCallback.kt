/*
 * Handles the image-crop result. A cropped URI is handed to RegistrationFragment as a fragment
 * result under its requestKey with the string key "uri", and the dialog then navigates up. Only
 * when there is no URI is a non-null error sent to ErrorReporter; with neither present, nothing
 * happens.
 */
package app.auth

import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core.ErrorReporter
import app.di.ServiceLocator
import com.canhub.cropper.CropImageView
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.SelectImageBottomSheetDialog

internal class ImageCropResultCallback(
    private val dialog: SelectImageBottomSheetDialog,
) : ActivityResultCallback<CropImageView.CropResult> {
    override fun onActivityResult(result: CropImageView.CropResult) {
        val error = result.error
        result.uriContent?.let {
            with(dialog) {
                requireActivity().supportFragmentManager.setFragmentResult(
                    RegistrationFragment.requestKey,
                    bundleOf("uri" to it.toString())
                )
                findNavController().navigateUp()
            }
            // The early return keeps a successful crop from also reporting result.error.
            return
        }
        error?.let {
            ServiceLocator.get(ErrorReporter::class.java).exception(it)
        }
    }
}
