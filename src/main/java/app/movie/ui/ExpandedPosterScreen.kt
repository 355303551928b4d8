/*
 * Shows a poster picture full screen, opening from and closing back into its on-screen bounds. It
 * computes a poster-fitting scale, a capped initial scale, a screen-fitting scale and a pan offset
 * that places the screen-centered image over the poster, then builds one zoomable state from them.
 * On launch ExpandedPosterHideCoroutine hides the content behind and zooms to the screen-fitting
 * scale. The close handler it registers runs CloseDelayCoroutine and CloseAnimationCoroutine side
 * by side. The thumbnail or a themed rectangle fills in while the full image loads, and a share
 * button appears only at the zoom floor.
 */
package app.movie.ui

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Picture
import app.image.painter.AsyncImageFromBuilder
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.maxBitmapSize
import coil3.size.SizeResolver
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.IntRect
import app.extension.resolveThemeAttr
import util.statusBarHeight
import app.zoomable.rememberZoomableState
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun ExpandedPosterScreen(
    picture: Picture,
    bounds: IntRect,
    thumbnailBitmap: Bitmap?,
    contentVisible: MutableState<Boolean>?,
    onShare: (Uri) -> Unit,
    setCloseHandler: (() -> Unit) -> Unit,
    onClose: suspend () -> Unit
) {
    Box {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val density = LocalDensity.current
        // largestSize is force-unwrapped, so a picture without it throws NullPointerException
        // here.
        val largestSizeWidth = picture.largestSize!!.width
        val largestSizeHeight = picture.largestSize!!.height
        val imageSize = IntSize(largestSizeWidth, largestSizeHeight)
        val configuration = LocalConfiguration.current
        val dpSize = DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
        // Screen size in pixels, from the configuration's dp dimensions times the current density.
        val screenSize = with(density) { Size(dpSize.width.toPx(), dpSize.height.toPx()) }
        // Scale at which the image fits into the poster bounds
        val closeScale = min(
            bounds.width.toFloat() / imageSize.width,
            bounds.height.toFloat() / imageSize.height
        )
        // Never above 1. Example: bounds 200x300 over a 1000x1500 image give closeScale min(0.2,
        // 0.2) = 0.2, so initialScale is 0.2; on a 1080x2200 px screen openScale is min(1.08,
        // min(1.47, 1)) = 1.
        val initialScale = min(closeScale, 1f)
        // Scale at which the image fits into the screen
        val openScale = min(
            screenSize.width / imageSize.width,
            min(screenSize.height / imageSize.height, 1f)
        )
        // Requested at the image's own width; the same Uri is later handed to onShare.
        val uriTemplate = Uri.parse(picture.imageUriString(imageSize.width))
        // The builder is rebuilt only when imageSize, picture or context change, and asks for
        // exactly imageSize.
        val imageRequest = remember(imageSize, picture, context) {
            val builder = ImageRequest.Builder(context)
            builder.data(uriTemplate)
            builder.size(SizeResolver(coil3.size.Size(imageSize.width, imageSize.height)))
            // Raises the decode limit to 10000 px per side so the full image size fits within it.
            builder.maxBitmapSize(coil3.size.Size(10000, 10000))
            builder.crossfade(true)
            builder
        }
        // The placeholder has imageSize, so it takes the same geometry in the zoomable layout as
        // the final image: the thumbnail stretched to that size, or a plain rectangle.
        val placeholder = remember<Drawable>(context, thumbnailBitmap, imageSize) {
            if (thumbnailBitmap != null) {
                BitmapDrawable(
                    Bitmap.createScaledBitmap(thumbnailBitmap, imageSize.width, imageSize.height, false)
                )
            } else {
                // The filter tints the rectangle with the theme's colorCustomBackground1 color.
                val shapeDrawable = ShapeDrawable(RectShape())
                shapeDrawable.setColorFilter(
                    PorterDuffColorFilter(
                        context.getColor(resolveThemeAttr(R.attr.colorCustomBackground1, context)),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                shapeDrawable.intrinsicWidth = imageSize.width
                shapeDrawable.intrinsicHeight = imageSize.height
                shapeDrawable
            }
        }
        val painter = rememberDrawablePainter(placeholder)
        // Moves the screen-centered image over the poster bounds
        val offset = Offset(
            bounds.left - (screenSize.width - bounds.width) / 2f,
            bounds.top - statusBarHeight(context) - (screenSize.height - bounds.height) / 2f
        )
        // Built from initialScale, closeScale, the poster offset, the screen size rounded to whole
        // pixels and imageSize, so the image first appears over the poster.
        val zoomableState = rememberZoomableState(
            initialScale,
            1f,
            1f,
            closeScale,
            offset.x,
            offset.y,
            IntSize(screenSize.width.roundToInt(), screenSize.height.roundToInt()),
            imageSize.toSize()
        )
        // True only while the scale equals the zoom floor, which the open sequence sets to the
        // scale it reached.
        val showShareButton by derivedStateOf { zoomableState.scale.value == zoomableState.minScale }
        // rememberUpdatedState replaces the value on each recomposition, so callers reading
        // closeHandler.value get the latest lambda. Both coroutines start at once: the content
        // comes back after 200 ms while the image animates back.
        val closeHandler = rememberUpdatedState<() -> Unit> {
            coroutineScope.launch { CloseDelayCoroutine(contentVisible).invoke() }
            coroutineScope.launch {
                CloseAnimationCoroutine(zoomableState, closeScale, offset, onClose).invoke()
            }
        }
        // Runs the open sequence again only when the contentVisible instance changes.
        LaunchedEffect(contentVisible) {
            ExpandedPosterHideCoroutine(
                setCloseHandler,
                contentVisible,
                zoomableState,
                openScale,
                closeHandler
            ).invoke()
        }
        AsyncImageFromBuilder(
            imageRequest,
            Modifier.fillMaxSize(),
            placeholder = painter,
            errorPlaceholder = painter,
            crossfadeEnabled = false,
            crossfadeDurationMillis = 300,
            transition = { _: Any?, _: Any?, _: Any?, _: Any? -> },
            zoomableState = zoomableState,
            onPanChange = { closeHandler.value() }
        )
        AnimatedVisibility(
            showShareButton,
            Modifier.align(Alignment.TopEnd).padding(top = 3.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Shares the same Uri that the image was loaded from.
            IconButton(onClick = { onShare(uriTemplate) }) {
                Icon(Icons.Default.Share, null)
            }
        }
    }
}
