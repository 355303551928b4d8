/*
 * Runs a single cover-image step through cycleCoverImage right away, with no delay or loop, using
 * the header item's roles. Argument order differs from the refresh job: choice fills the slot
 * where that job passes its Int state, and isDarkTheme here holds a Uri.
 */
package app.person

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.PersonHeaderItem
import app.ui3.RoundedImagePostprocessor
import com.cytavio.kinoriumapp.domain.entities.Movie

suspend fun PersonHeaderSaveJob(
    context: Context,
    coverImages: List<Any>,
    uri: Uri,
    coverFallback: RoundedImagePostprocessor,
    boxModifier: Int,
    coverImageBitmap: PersonHeaderItem,
    choice: MutableState<Int>,
    isDarkTheme: MutableState<Uri?>,
    onThemeChange: MutableState<Movie?>,
    themeState: MutableState<String?>
) {
    cycleCoverImage(
        context,
        coverImages,
        uri,
        coverFallback,
        boxModifier,
        coverImageBitmap.roles,
        choice,
        isDarkTheme,
        onThemeChange,
        themeState
    )
}
