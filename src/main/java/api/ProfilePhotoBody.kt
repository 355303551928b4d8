/*
 * Fills a multipart form for a profile photo upload. The given fields become plain text parts, and
 * the stream becomes a JPEG file part named "image". As a (FormBuilder) -> Unit, an instance can
 * be passed wherever a form-building block is expected.
 */
package api

import api.LayoutUtils.flattenPairs
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.streams.asInput
import java.io.InputStream

internal class ProfilePhotoBody(private val fields: Array<Pair<String, Any?>>, private val photo: InputStream) :
	(FormBuilder) -> Unit {
	override fun invoke(formData: FormBuilder) {
		formData.apply {
			// Each field is sent with its first value only
			flattenPairs(fields).forEach {
				// If a field's values are empty or the first one is null, an empty string is sent.
				append(it.first, it.second.firstOrNull()?.toString().orEmpty())
			}
			append(
				"image",
				InputProvider { photo.asInput() },
				Headers.build {
					append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
					append(HttpHeaders.ContentDisposition, "filename=profile_photo.jpg")
				}
			)
		}
	}

}
