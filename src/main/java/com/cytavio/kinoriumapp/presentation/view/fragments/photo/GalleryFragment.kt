/*
 * Hosts the photo gallery for one entity and saves a chosen image to the device's shared Pictures
 * folder. The Koin loader is built from the entity type, the photo type and a screen spec holding
 * the window width and the maximum photo height. The Compose screen gets the navigation arguments
 * along with callbacks for downloading and for starting activities. A download first opens an
 * output stream, then has Fresco fetch the encoded image bytes, which a subscriber writes to that
 * stream before it is closed and a toast reports the result.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.photo

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BaseComposeFragment
import androidx.window.layout.WindowMetricsCalculator
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cytavio.kinoriumapp.R
import app.gallery2.GalleryFragmentArgs
import app.gallery2.ImageBytesSubscriber
import org.koin.core.parameter.parametersOf
import app.photos.PhotosListLoader
import app.gallery.PhotoGalleryScreen
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class GalleryFragment : BaseComposeFragment() {

    private val navArgs: GalleryFragmentArgs by navArgs()

    /**
     * The width comes from requireActivity(), so this delegate must not be read before the
     * fragment is attached.
     */
    private val viewModel: PhotosListLoader by viewModel {
        parametersOf(
            navArgs.entityType,
            navArgs.type,
            PhotosListLoader.ScreenSpec(
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds.width(),
                resources.getDimensionPixelSize(R.dimen.photo_max_height)
            )
        )
    }

    @Composable
    override fun renderContent() {
        PhotoGalleryScreen(
            viewModel = viewModel,
            selectedPicture = navArgs.selectedPicture,
            selectedPictureIndex = navArgs.selectedPictureIndex,
            totalSize = navArgs.count,
            navController = findNavController(),
            downloadCallback = ::downloadImage,
            onStartActivity = { intent: Intent -> startActivity(intent) }
        )
    }

    // region download support

    private fun downloadImage(uri: Uri) {
        val callback: (Boolean) -> Unit = { result ->
            val message = if (result) {
                R.string.photo_downloaded
            } else {
                R.string.error_photo_download
            }
            Toast.makeText(
                requireContext(), message, Toast.LENGTH_SHORT
            ).show()
        }

        // Falls back to a fixed name when the URI has no path segments.
        val imageFile = uri.lastPathSegment ?: "Image.jpg"

        // On Android 10 (Q) and newer the image goes through MediaStore into Pictures, while older
        // versions write the file straight to the public Pictures directory.
        val stream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: the file is created through MediaStore
            requireActivity()
                .contentResolver
                ?.let { resolver ->
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, imageFile)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    // insert returns null when no row could be created, which leaves the stream
                    // null and ends in the failure toast below.
                    val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    imageUri?.let {
                        resolver.openOutputStream(it)
                    }
                }
        } else {
            val imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imageDir, imageFile)
            FileOutputStream(image)
        }

        // Without a stream there is nowhere to write, so failure is reported and no fetch is
        // started.
        if (stream == null) {
            callback(false)
            return
        }

        // The stream stays open while the bytes arrive and is closed only in onFinished, after the
        // subscriber reports success or failure.
        requireContext().let { context ->
            val onFinished: (Boolean) -> Unit = { result ->
                stream.close()
                callback(result)
            }
            val request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build()
            val imagePipeline = Fresco.getImagePipeline()

            val dataSource = imagePipeline.fetchEncodedImage(request, context)

            // CallerThreadExecutor runs the subscriber on whichever thread delivers the result.
            dataSource.subscribe(
                ImageBytesSubscriber(stream, onFinished),
                CallerThreadExecutor.getInstance()
            )
        }
    }

    // endregion
}
