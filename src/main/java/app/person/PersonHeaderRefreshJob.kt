/*
 * A suspending loop that changes the person header cover every five seconds while more than one
 * cover image exists. It runs until its coroutine is cancelled or the list has one image or fewer.
 * Each turn sets choice and passes the header roles and all state holders to cycleCoverImage.
 */
package app.person

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.PersonHeaderItem
import app.ui3.RoundedImagePostprocessor
import com.cytavio.kinoriumapp.domain.entities.Movie
import kotlinx.coroutines.delay

suspend fun PersonHeaderRefreshJob(
    coverImages: List<Any>,
    context: Context,
    uri: Uri,
    coverFallback: RoundedImagePostprocessor,
    boxModifier: Int,
    coverImageBitmap: PersonHeaderItem,
    isDarkTheme: MutableState<Int>,
    toApplySave: MutableState<Uri?>,
    onThemeChange: MutableState<Movie?>,
    themeState: MutableState<String?>,
    choice: MutableState<Int>
) {
    // With zero or one image it returns at once and makes no change.
    if (coverImages.size > 1) {
        // The first change also waits 5000 ms, so the initial cover stays visible before it
        // switches.
        delay(5000)
        while (true) {
            choice.value = 1000
            cycleCoverImage(
                context,
                coverImages,
                uri,
                coverFallback,
                boxModifier,
                coverImageBitmap.roles,
                isDarkTheme,
                toApplySave,
                onThemeChange,
                themeState
            )
            // The size is rechecked after each cycle so the loop can stop once the list shrinks.
            if (coverImages.size <= 1) {
                break
            }
            delay(5000)
        }
    }
}
