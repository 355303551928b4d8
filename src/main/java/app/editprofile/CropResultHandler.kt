/*
 * Handles a crop result in two independent steps, and both run when both values are set. A
 * non-null p is reported through the ErrorReporter. A non-null o is stored as the form's photo,
 * and a stream opened from that stored photo goes to the callback.
 */
package app.editprofile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.canhub.cropper.CropImageView
import com.cytavio.kinoriumapp.domain.entities.UriTemplate

import java.io.InputStream

import logging.ErrorReporter

import media.openImageStream

import profile.ProfileFormState

class CropResultHandler(
    private val callback: (InputStream?) -> Unit,
    private val context: Context,
    private val stateHolder: MutableState<ProfileFormState>,
) : (CropImageView.b_2) -> Unit {

    override fun invoke(it: CropImageView.b_2) {
        val error = it.p
        if (error != null) {
            // The object from jt.b_2.a is cast to ErrorReporter, so a result of any other type
            // throws here.
            val reporter = jt.b_2.a(ErrorReporter::class.java) as ErrorReporter
            reporter.report(jn.k_2("cropImageLauncher: $error"))
        }

        val uri = it.o
        if (uri != null) {
            stateHolder.value = stateHolder.value.copy(photo = UriTemplate(uri.toString()))
            // The stream is built from the state written just above. It is null when the stored
            // photo or its uri() is null, and the callback still runs with null.
            val stream = stateHolder.value.photo?.uri()?.let { photoUri -> openImageStream(context, photoUri) }
            callback(stream)
        }
    }
}
