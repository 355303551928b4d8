/*
 * Produces a value on demand from a target chosen by kind. Kind 0 returns the current value of a
 * swipe state as a Boolean. Any other kind launches the camera for a SelectImageBottomSheetDialog,
 * but only when that dialog has cropping enabled. In that case it creates an empty JPEG in the
 * cache photo folder and exposes it through a FileProvider URI. It records that URI on the dialog
 * and then starts the capture activity, so the camera writes into that file. The camera path
 * always returns Unit, whether it succeeds, fails or is skipped.
 */
package app.wrappers

import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.core.content.FileProvider
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.SelectImageBottomSheetDialog
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * Shared supplier: kind 0 reads the current value of a swipe state,
 * any other kind starts the camera capture for the given dialog.
 */
@OptIn(ExperimentalMaterialApi::class)
class ImageCaptureSupplier1(val kind: Int, val target: Any?) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return (target as SwipeableState<*>).currentValue as Boolean
            else -> {
                val dialog = target as SelectImageBottomSheetDialog
                if (dialog.cropEnabled) {
                    try {
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                        val ctx = dialog.requireContext()
                        val timeStamp = Date().time

                        // The photo subfolder is created on first use, because createTempFile
                        // throws IOException when its directory is missing.
                        val imagePathStorage = File(ctx.cacheDir, "photo")
                        if (!imagePathStorage.exists()) {
                            imagePathStorage.mkdir()
                        }

                        val imageFileName = "JPEG_${timeStamp}_"

                        // createTempFile adds random characters after the prefix, giving names
                        // such as JPEG_<millis>_<random>.jpg, so two captures in the same
                        // millisecond still get distinct files.
                        val image = File.createTempFile(
                            imageFileName,
                            ".jpg",
                            imagePathStorage
                        )

                        // The authority string must match a FileProvider declared by the app, or
                        // getUriForFile throws instead of returning a URI.
                        val photoUri = FileProvider.getUriForFile(
                            ctx,
                            "com.cytavio.kinoriumapp.provider",
                            image
                        )

                        // The URI is stored before the activity starts, so it is already set when
                        // the result for request code 2 comes back.
                        dialog.pendingCameraUri = photoUri

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

                        dialog.startActivityForResult(
                            takePictureIntent,
                            2
                        )
                    } catch (e: IOException) {
                        // Error occurred while creating the File
                        e.printStackTrace()
                        Toast.makeText(
                            dialog.requireContext(),
                            "Could not prepare a file for the photo",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return Unit
            }
        }
    }
}
