package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.ImageCropResultCallback
import app.auth.PermissionResultCallback
import app.auth.SelectImageBottomSheetDialogArgs
import app.fragments.ImagePickerActions
import app.ui.components.SelectImageBottomSheetComponent
import app.wrappers.ImageCaptureSupplier1
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The registration photo's picker sheet: a photo from the gallery or the camera, cropped to a
 * circle, or (when a photo is set) its removal. The answer goes to RegistrationFragment as the
 * activity's fragment result under RegistrationFragment.requestKey ("uri"; none: no photo).
 */
class SelectImageBottomSheetDialog : BottomSheetDialogFragment() {
    private val args: SelectImageBottomSheetDialogArgs by navArgs()

    // The permission that reading the gallery needs on this Android version.
    val storagePermission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    // Set by PermissionResultCallback: the gallery unless its permission was refused, the camera once granted.
    @JvmField
    var permissionsRequested = false
    var cropEnabled = false
    var pendingCameraUri: Uri? = null

    private val permissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))
    private val cropImage = registerForActivityResult(CropImageContract(), ImageCropResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissions.launch(arrayOf(storagePermission, Manifest.permission.CAMERA))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val c = ComponentContext(requireContext())
        val builder = SelectImageBottomSheetComponent.Builder(c, SelectImageBottomSheetComponent())
        builder.component.apply {
            isEditable = args.imageExists
            photogalleryClick = { ImagePickerActions(1, this@SelectImageBottomSheetDialog).invoke() }
            newPhotoClick = { ImageCaptureSupplier1(1, this@SelectImageBottomSheetDialog).invoke() }
            editClick = {}
            deleteClick = {
                requireActivity().supportFragmentManager.setFragmentResult(RegistrationFragment.requestKey, bundleOf("uri" to null))
                findNavController().navigateUp()
            }
        }
        builder.requiredProps.set(0, 5)
        return LithoView.create(c, builder.build())
    }

    // Request 1 is the gallery's pick (ImagePickerActions), 2 the camera's photo, written to pendingCameraUri
    // (ImageCaptureSupplier1); either picture goes to the cropper.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> data?.data?.let(::crop)
            2 -> pendingCameraUri?.let(::crop)
        }
    }

    private fun crop(uri: Uri) {
        cropImage.launch(
            CropImageContractOptions(
                uri,
                CropImageOptions(
                    cropShape = CropImageView.CropShape.OVAL,
                    fixAspectRatio = true,
                    aspectRatioX = 1,
                    aspectRatioY = 1,
                ),
            ),
        )
    }
}
