package app.extension

import android.content.Context
import android.net.Uri
import java.io.InputStream

/**
 * The picked (cropped) photo's bytes, or null when no photo is given (Uri.EMPTY).
 */
fun Context.takePicture(uri: Uri): InputStream? =
    if (uri == Uri.EMPTY) null else contentResolver.openInputStream(uri)
