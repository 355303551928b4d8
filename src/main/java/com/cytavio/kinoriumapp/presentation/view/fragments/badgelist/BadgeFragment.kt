/*
 * Shows one badge full screen, with every value taken from the navigation arguments. An optional
 * background bitmap can cover the screen. Two layers of translucent star points, drawn once into a
 * bitmap, sit behind the badge image, which Coil loads with an oval placeholder. The title and
 * note follow, and a button appears when a user was passed.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.badgelist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.navArgs
import app.badgelist.BadgeFragmentArgs
import app.badgelist.BadgeUserClickHandler
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.cytavio.kinoriumapp.R
import ui.components.TextButtonWithDefaults
import app.fragments.compose.BaseComposeFragment
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import app.theme.screenBackground
import app.extension.resolveThemeAttr

class BadgeFragment : BaseComposeFragment() {
    /**
     * These navigation arguments are the only source of state here: background, badge and user are
     * all read from them on each composition.
     */
    val badgeViewModel by navArgs<BadgeFragmentArgs>()

    @Composable
    override fun renderContent() {
        // With a background bitmap, the screen is first filled with the theme's screen background
        // colour so the bitmap sits on an opaque base. Without one, the box stays transparent.
        val modifier = Modifier
            .fillMaxSize()
            .let { modifier ->
                if (badgeViewModel.background != null) modifier.background(MaterialTheme.colorScheme.screenBackground()) else modifier
            }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            if (badgeViewModel.background != null) {
                // ContentScale.Inside scales the bitmap down when it is larger than the box but
                // never enlarges it, so a small bitmap stays centred at its own size.
                Image(
                    painter = BitmapPainter(badgeViewModel.background!!.asImageBitmap()),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Inside,
                )
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val context = LocalContext.current
                val density = LocalDensity.current

                // The 270dp box holds the star backdrop and the 200dp icon is centred inside it.
                // Both sizes are turned into pixels because the bitmap and the image request need
                // pixel sizes.
                val boxSize = 270.dp
                val boxSizePx = with(density) { boxSize.toPx() }
                val iconSize = 200.dp
                val iconSizePx = with(density) { iconSize.toPx() }
                // SRC_ATOP keeps the oval's shape but replaces its colour with the theme's custom
                // background colour.
                val placeholder = ShapeDrawable(OvalShape()).apply {
                    colorFilter = PorterDuffColorFilter(
                        context.getColor(resolveThemeAttr(R.attr.colorCustomBackground1, context)),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    // The intrinsic size is set in whole pixels so the painter reports the icon's
                    // size, for example 200dp at density 3 gives 600px.
                    setIntrinsicWidth(with(density) { iconSize.roundToPx() })
                    setIntrinsicHeight(with(density) { iconSize.roundToPx() })
                }
                val placeholderPainter = rememberDrawablePainter(placeholder)

                // Two nine-pointed stars, rotated against each other, drawn behind the badge image
                val starsPainter = remember(context, boxSizePx) {
                    // The bitmap is square, with each side equal to the box width rounded to
                    // pixels.
                    val width = boxSizePx.roundToInt()
                    val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = context.getColor(R.color.white10)
                        style = Paint.Style.FILL
                    }

                    (0 until 2).forEach { i ->
                        val angle = 2 * PI.toFloat()
                        val rays = 9f
                        val polygonPath = Path()
                        // The first layer starts at 1/36 of a turn (10°) and the second at 10° +
                        // 20° = 30°, so the layers are offset by half of one 40° step.
                        var from = (1 / (4f * rays) + i / (2f * rays)) * angle

                        (0 until 18).forEach { j ->
                            val ra = bitmap.width / 2 * (if (j % 2 == 0) 1f else 0.85f)
                            // The radius alternates between half the bitmap width and 85% of it.
                            // bitmap.width / 2 is integer division, so 541px gives 270. Adding
                            // half the size centres each point. Each step adds angle / rays = 40°,
                            // so the 18 vertices make two full turns, and j and j+9 land on the
                            // same direction with different radii.
                            val point = PointF(
                                cos(from) * ra + bitmap.width / 2,
                                sin(from) * ra + bitmap.height / 2
                            )

                            if (j == 0) {
                                polygonPath.moveTo(point.x, point.y)
                            } else {
                                polygonPath.lineTo(point.x, point.y)
                            }
                            from += angle / rays
                        }

                        // Both layers are filled with the same translucent white paint, so where
                        // they overlap the colour looks denser.
                        canvas.drawPath(polygonPath, paint)
                    }

                    // remember is keyed on context and box size, so the bitmap is redrawn only
                    // when one of them changes, not on every recomposition.
                    BitmapPainter(bitmap.asImageBitmap())
                }

                Box(
                    modifier = Modifier.size(boxSize),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = starsPainter,
                        contentDescription = null
                    )
                    // The image is requested at the icon's pixel size. When the badge has no
                    // image, the data is null. The same oval painter is used while loading and
                    // when loading fails.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(badgeViewModel.badge.image?.badgeImageUri(iconSizePx.roundToInt()))
                            .crossfade(true)
                            .build(),
                        contentDescription = badgeViewModel.badge.title,
                        modifier = Modifier.size(iconSize),
                        placeholder = placeholderPainter,
                        error = placeholderPainter,
                        contentScale = ContentScale.Fit,
                    )
                }
                Spacer(modifier = Modifier.size(25.dp))

                // The title is brighter and larger than the note below it, and both texts are
                // centred under the icon.
                Text(
                    text = badgeViewModel.badge.title,
                    color = colorResource(R.color.white90),
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.size(10.dp))

                Text(
                    text = badgeViewModel.badge.note,
                    color = colorResource(R.color.white50),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )

                // The button appears only when a user was passed, and it opens that user's badge
                // list.
                if (badgeViewModel.user != null) {
                    Spacer(modifier = Modifier.size(35.dp))
                    TextButtonWithDefaults(
                        text = stringResource(R.string.all_badges),
                        onClick = BadgeUserClickHandler(this@BadgeFragment),
                        modifier = Modifier,
                        outlined = true
                    )
                }
            }
        }
    }
}
