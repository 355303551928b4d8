/*
 * A Coil transformation that copies an image and paints a coloured triangular banner into its
 * top-right corner. Uppercase text is drawn diagonally across the banner, and the result keeps the
 * original image's transparency. The constructor resolves the text, colours, pixel sizes and font
 * once, and all of them go into cacheKey so that different banners are cached separately. Factory
 * picks one banner preset from a set of flags in a fixed priority order. When asked, it enlarges
 * the preset on screens with a density above 2.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextPaint
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.graphics.withRotation
import androidx.core.graphics.withTranslation
import app.extension.TextLayouts
import app.extension.dpToPxFloat
import app.extension.getColorInt
import app.extension.getDensity
import app.extension.getFontOrDefault
import app.extension.getUserPreferences
import coil3.size.Size
import coil3.transform.Transformation
import com.cytavio.kinoriumapp.R
import kotlin.math.sin

/**
 * Draws a stripe (ribbon) with a text label over the top right corner of an existing bitmap.
 */
class StripePostprocessor constructor(
  context: Context,
  @StringRes textRes: Int,
  @ColorRes colorRes: Int,
  stripeWidthDp: Float,
  textSizeDp: Float,
  textOffsetDp: Float = 0f
) : Transformation() {

  /**
   * The label is uppercased using the locale from the user preferences.
   */
  private val text = context.getString(textRes).uppercase(getUserPreferences(context).locale)
  private val backgroundColor = getColorInt(colorRes, context)
  private val stripeWidth = dpToPxFloat(context, stripeWidthDp)
  private val textSize = dpToPxFloat(context, textSizeDp)
  private val textOffset = dpToPxFloat(context, textOffsetDp)
  private val textColor = getColorInt(R.color.white90, context)
  private val typeface = getFontOrDefault(
    R.font.pt_sans_narrow_bold_dl, context, R.font.pt_sans_narrow_bold)
  /**
   * Two instances built with equal resolved values produce the same key and so share cached
   * output.
   */
  override val cacheKey: String =
    "StripePostprocessor-$text-" +
    "$backgroundColor-" +
    "$stripeWidth-" +
    "$textSize-" +
    "$textOffset-" +
    "$textColor-" +
    "$typeface"

  override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
    val bitmapWidth = bitmap.width.toFloat()
    val bmOverlay = bitmap.copy(bitmap.config!!, true)
    val canvas = Canvas(bmOverlay)
    val paint = Paint().apply {
      isAntiAlias = true
      color = backgroundColor
    }
    canvas.drawARGB(0, 0, 0, 0)

    // The triangle runs from the top-right corner, down the right edge by stripeWidth, and along
    // the top edge by the same amount. For a 300 px wide bitmap and a 64 px stripe, its points are
    // (300,0), (300,64) and (236,0).
    val trianglePath = Path().apply {
      moveTo(bitmapWidth, 0f)
      lineTo(bitmapWidth, stripeWidth.toFloat())
      lineTo(bitmapWidth - stripeWidth, 0f)
      close()
    }
    canvas.drawPath(trianglePath, paint)

    val angle = 45.0

    // Length of the triangle's hypotenuse, along which the text is laid out.
    val legHeight = stripeWidth / sin(Math.toRadians(angle)).toFloat()
    // Shift of the text along the rotated axis towards the corner.
    val textVerticalOffset =
      (bitmapWidth - stripeWidth) * sin(Math.toRadians(angle)).toFloat()
    val textPaint = TextPaint().apply {
      color = textColor
      textSize = this@StripePostprocessor.textSize.toFloat()
      setTypeface(this@StripePostprocessor.typeface)
      isAntiAlias = true
    }
    val layout = TextLayouts.createStaticLayout(text, textPaint, legHeight.toInt(), textOffset.toFloat())
    // The text is drawn into its own bitmap, as wide as the hypotenuse (90 px in the example), so
    // that it can be rotated as a single image.
    val textBitmap = Bitmap.createBitmap(legHeight.toInt(), layout.height, Bitmap.Config.ARGB_8888)
    val bitmapCanvas = Canvas(textBitmap)
    layout.draw(bitmapCanvas)
    // The outer translation and the pivot make the rotation turn about the text bitmap's centre.
    // In the inner translation, the textVerticalOffset parts run along the rotated x axis and
    // against the rotated y axis. Together they add up to a purely horizontal shift of √2 ×
    // textVerticalOffset, which equals bitmapWidth − stripeWidth, or 236 px in the example. This
    // carries the text onto the stripe at the right edge.
    canvas.withTranslation(
      x = -legHeight * 0.5f,
      y = -layout.height.toFloat() * 0.5f
    ) {
      withRotation(degrees = 45.0f, pivotX = legHeight * 0.5f, pivotY = layout.height * 0.5f) {
        withTranslation(
          x = legHeight * 0.5f + textVerticalOffset,
          y = -layout.height.toFloat() * 0.5f - textVerticalOffset
        ) {
          drawBitmap(textBitmap, 0f, 0f, null)
        }
      }
    }

    // Finally, apply the whole thing to the original bitmap.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    // DST_ATOP keeps the banner's pixels wherever they were drawn but takes the result's alpha
    // from the original. The banner is therefore clipped to where the original image is opaque.
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return bmOverlay
  }

  object Factory {
    /**
     * Returns a banner for the first flag that is true, in this order: new episodes, user rating,
     * soon, top 500, first season, new season. It returns null when no flag is set.
     */
    fun create(
      c: Context,
      isNewEpisodes: Boolean,
      isUserRating: Boolean,
      isSoon: Boolean,
      isTop500: Boolean,
      isNewSeason: Boolean,
      isFirstSeason: Boolean,
      adjustCornerBannerForScreenDensity: Boolean
    ): StripePostprocessor? =
      when {
        isNewEpisodes -> {
          // Larger sizes are used only when the adjustment is requested and the density is above
          // 2. At density 3 this gives a 48dp stripe with 11dp text, while density 2 exactly keeps
          // the 32dp stripe with 7dp text.
          val hugeScreen = adjustCornerBannerForScreenDensity && getDensity(c) > 2f
          StripePostprocessor(
            c,
            R.string.new_episodes,
            R.color.redStatusColor,
            textSizeDp = if (hugeScreen) 11f else 7.0f,
            stripeWidthDp = if (hugeScreen) 48f else 32f,
            textOffsetDp = if (hugeScreen) -6f else -3f
          )
        }
        isUserRating -> {
          val hugeScreen = adjustCornerBannerForScreenDensity && getDensity(c) > 2f
          // No text offset is passed here, so it stays at 0.
          StripePostprocessor(
            c,
            R.string.premier,
            R.color.redStatusColor,
            textSizeDp = if (hugeScreen) 11f else 7.0f,
            stripeWidthDp = if (hugeScreen) 48f else 32f
          )
        }
        isSoon -> {
          val hugeScreen = adjustCornerBannerForScreenDensity && getDensity(c) > 2f
          // This preset uses larger text than the others, 8.6dp or 14dp.
          StripePostprocessor(
            c,
            R.string.movie_lists_section_soon,
            R.color.redStatusColor,
            textSizeDp = if (hugeScreen) 14f else 8.6f,
            stripeWidthDp = if (hugeScreen) 48f else 32f
          )
        }
        isTop500 -> {
          val hugeScreen = adjustCornerBannerForScreenDensity && getDensity(c) > 2f
          // This is the only preset that uses the green colour.
          StripePostprocessor(
            c,
            R.string.top500,
            R.color.greenStatusColor,
            textSizeDp = if (hugeScreen) 12f else 8.0f,
            stripeWidthDp = if (hugeScreen) 48f else 32f
          )
        }
        isFirstSeason -> {
          val hugeScreen = adjustCornerBannerForScreenDensity && getDensity(c) > 2f
          StripePostprocessor(
            c,
            R.string.first_season,
            R.color.redStatusColor,
            textSizeDp = if (hugeScreen) 11f else 7.0f,
            stripeWidthDp = if (hugeScreen) 48f else 32f,
            textOffsetDp = if (hugeScreen) -6f else -3f
          )
        }
        isNewSeason -> {
          val hugeScreen = adjustCornerBannerForScreenDensity && getDensity(c) > 2f
          StripePostprocessor(
            c,
            R.string.new_season,
            R.color.redStatusColor,
            textSizeDp = if (hugeScreen) 11f else 7.0f,
            stripeWidthDp = if (hugeScreen) 48f else 32f,
            textOffsetDp = if (hugeScreen) -6f else -3f
          )
        }
        else -> null
      }
  }
}
