package app.extension

import android.net.Uri
import androidx.core.net.toUri

/**
 * The model an image request loads: the address as a Uri, or null for a missing or blank one, so
 * the request shows its error image at once.
 */
fun imageModel(uri: String?): Uri? = uri?.takeIf { it.isNotBlank() }?.toUri()
