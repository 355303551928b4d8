/*
 * Screen, resource and drawing helpers for views and Litho components. They cover dp and pixel
 * conversion from display density, toolbar heights, theme attribute lookup, fonts, plurals, color
 * state lists and generated bitmaps. Most helpers read the given Context's resources, while the
 * status bar height and the locale come from ServiceLocator. Two values are shared process-wide:
 * maxTextureSize caches the GL limit once it has been measured, and gradientCache keeps up to four
 * fade drawables keyed by Context.
 */
package app.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader.TileMode.CLAMP
import android.graphics.Shader.TileMode.REPEAT
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import android.opengl.GLES20
import android.util.LruCache
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.Px
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.window.layout.WindowMetricsCalculator
import com.facebook.litho.ComponentContext
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import java.util.concurrent.atomic.AtomicInteger
import app.di.ServiceLocator
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Width in pixels divided by density gives dp, which is divided by 120 and floored. For example,
 * 1080 px at density 2.75 is about 392.7 dp, which gives 3 columns.
 */
fun getColumnCount(context: Context) = floor(context.resources.displayMetrics.widthPixels / getDensity(context) / 120).toInt()

/**
 * Returns the reciprocal of density, which is dp per pixel; density 2.0 gives 0.5.
 */
fun getDpScale(context: Context) = 1 / getDensity(context)

/**
 * Returns the cached value once it is above zero. Otherwise it initializes EGL on the default
 * display and takes the first config that can render OpenGL ES 2 into a pbuffer. With no such
 * config it returns 0 without caching, so the next call tries again.
 */
fun getMaxTextureSize(context: Context): Int {
    if (maxTextureSize.get() > 0)
        return maxTextureSize.get()
    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    val version = IntArray(2)
    EGL14.eglInitialize(display, version, 0, version, 1)
    val configAttr = intArrayOf(
        EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
        EGL14.EGL_LEVEL, 0,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
        EGL14.EGL_NONE
    )
    val numConfig = IntArray(1)
    val configs = arrayOfNulls<EGLConfig>(1)
    EGL14.eglChooseConfig(display, configAttr, 0, configs, 0, configs.size, numConfig, 0)
    val config = configs.firstOrNull()
    return if (config != null) {
        getMaxTextureSize(config, display)
    } else 0
}

fun getUserPreferences(context: Context) = ServiceLocator[Preferences::class.java].locale().value

fun getColorInt(@ColorRes color: Int, context: Context) = context.getColor(color)

fun getToolbarTotalHeight(context: Context) = getStatusBarHeight(context) + getActionBarHeight(context)

/**
 * Converts the total toolbar height from pixels to dp; 220 px at density 2.75 gives 80.
 */
fun getToolbarHeightRatio(context: Context) = getToolbarTotalHeight(context) / getDensity(context)

/** Top padding of a page's header that scrolls under the toolbar: the status and action bars' height. */
fun headerTopPadding(context: Context): Dp = getToolbarHeightRatio(context).dp

/**
 * mutate gives the drawable its own state, so the tint does not carry over to other drawables
 * loaded from the same resource.
 */
fun getTintedDrawable(context: Context, @DrawableRes drawable: Int, @ColorRes tint: Int?) = context.getDrawable(drawable)?.mutate()?.also { it.setTint(context.getColor(tint!!)) }

// Falls back to the second font, then to the system default, when a font resource is missing
fun getFontOrDefault(@FontRes fontId: Int, context: Context, @FontRes fallbackFontId: Int): Typeface? = try {
    ResourcesCompat.getFont(context, fontId)
} catch (e: Resources.NotFoundException) {
    try {
        ResourcesCompat.getFont(context, fallbackFontId)
    } catch (e: Resources.NotFoundException) {
        Typeface.DEFAULT
    }
}

fun getDensity(context: Context) = context.resources.displayMetrics.density

/**
 * Truncates rather than rounds: 3 dp at density 2.75 is 8.25, which gives 8 px.
 */
fun dpToPx(dp: Int, context: Context) = (dp * getDensity(context)).toInt()

@DimenRes
fun dpToPxLitho(componentContext: ComponentContext, dp: Int) = dpToPx(dp, componentContext.androidContext)

/**
 * Accepts fractional dp but still truncates to whole pixels; 4.5 dp at density 2.0 gives 9.
 */
@DimenRes
fun dpToPxFloat(context: Context, dp: Float) = (dp * getDensity(context)).toInt()

/**
 * The count both picks the locale's plural form and fills the format argument, so 3 selects the
 * form for 3 with 3 inserted.
 */
fun getPluralString(@PluralsRes resId: Int, context: Context, param: Int): String = context.resources.getQuantityString(resId, param, param)

/**
 * Shared across calls, where 0 means not yet measured. In this file it is set only by the private
 * getMaxTextureSize.
 */
val maxTextureSize = AtomicInteger(0)

@Suppress("DEPRECATION")
private fun getMaxTextureSize(config: EGLConfig, display: EGLDisplay): Int {
    val surfAttr = intArrayOf(EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE)
    val surf = EGL14.eglCreatePbufferSurface(display, config, surfAttr, 0)
    val ctxAttrib = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
    val ctx = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, ctxAttrib, 0)
    EGL14.eglMakeCurrent(display, surf, surf, ctx)
    val maxSize = IntArray(1)
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)
    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    EGL14.eglDestroySurface(display, surf)
    EGL14.eglDestroyContext(display, ctx)
    EGL14.eglTerminate(display)
    return maxSize[0].also { maxTextureSize.set(it) }
}

@DimenRes
fun getStatusBarHeight(context: Context) = ServiceLocator[App::class.java].statusBarHeight

@DimenRes
fun getActionBarHeight(context: Context) = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize)).run {
    getDimensionPixelSize(0, 0).also { recycle() }
}

@Suppress("DEPRECATION")
@SuppressLint("NewApi")
@AttrRes
fun resolveThemeAttr(@AttrRes attr: Int, context: Context): Int {
    TypedValue().also { if (context is Activity) context.theme?.resolveAttribute(attr, it, true) }.apply {
        if (resourceId != 0) return resourceId
        return data
    }
}

/**
 * When ids are null, the two colors come from the theme's custom background attributes. Rounding
 * is given in dp and is truncated to whole pixels by dpToPxFloat.
 */
fun Context.getRoundedDrawable(
        @ColorRes firstColorId: Int? = null,
        @ColorRes secondColorId: Int? = null,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR,
        rounding: Float = 0f
): GradientDrawable = GradientDrawable(orientation, intArrayOf(
        getColor(firstColorId ?: resolveThemeAttr(R.attr.colorCustomBackground6, this)),
        getColor(secondColorId ?: resolveThemeAttr(R.attr.colorCustomBackground7, this))
)).run {
    cornerRadius = dpToPxFloat(this@getRoundedDrawable, rounding).toFloat()
    this
}

@Px
fun Context.getPosterWidth(): Int = dpToPx(if (WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this as Activity).bounds.width() > 750) 90 else 60, this)

fun getQuantityString2(componentContext: ComponentContext, @PluralsRes resId: Int, param: Int)
        = componentContext.resources.getQuantityString(resId, param, param)

fun getColorStateList(@ColorRes color: Int, context: Context): ColorStateList? = ResourcesCompat.getColorStateList(context.resources, color, context.theme)

/**
 * Holds at most four drawables, and the entry for the least recently used Context is evicted
 * first.
 */
val gradientCache = LruCache<Context, BitmapDrawable>(4)

/**
 * One screen-wide, toolbar-tall drawable is cached per Context and reused until it is evicted.
 */
fun Context.createFadeDrawable(): BitmapDrawable = gradientCache[this] ?: run {
    val width = resources.displayMetrics.widthPixels
    val height = getToolbarTotalHeight(this)
    val output = createBitmap(width, height)
    val toDraw = Canvas(output)
    val bitmap = createBitmap(1, output.height).apply {
        (0 until height).forEach {
            // Alpha falls as the square root of the row fraction. With height 200, row 0 is
            // opaque, and row 50 gives 1 - 0.5, so alpha is 128.
            val value = 1 - sqrt(it.toDouble() / height).toFloat()
            setPixel(0, it, Color.argb((value * 255).roundToInt(), 0, 0, 0))
        }
    }
    toDraw.drawRect(0f, 0f, output.width.toFloat(), output.height.toFloat(), Paint().apply {
        // The shader repeats the one-pixel column across the width and clamps it vertically.
        shader = BitmapShader(bitmap, REPEAT, CLAMP)
    })
    output.toDrawable(resources).apply {
        gradientCache.put(this@createFadeDrawable, this)
    }
}

/**
 * Fills the entire new bitmap with one color by drawing a full-size rectangle.
 */
fun createSolidBitmap(color: Int, width: Int, height: Int): Bitmap = createBitmap(width, height).apply {
    val toDraw = Canvas(this)
    toDraw.drawRect(0f, 0f, width.toFloat(), height.toFloat(), Paint().apply {
        this.color = color
    })
}

/**
 * ColorStateList uses the first matching state set, so the order sets priority. Checked and
 * pressed give active, pressed alone gives transition, checked and focused give selected, and
 * focused gives inactive. Checked gives selected, disabled gives white50, and anything else is
 * inactive, so a checked disabled tab still shows the selected color.
 */
fun createTabColorStateList(context: Activity,
                            @ColorRes inactiveColorId: Int,
                            @ColorRes selectedColorId: Int,
                            @ColorRes transitionColor: Int,
                            @ColorRes activeColorId: Int): ColorStateList = ColorStateList(arrayOf(
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_focused),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf()
), intArrayOf(
        context.getColor(activeColorId),
        context.getColor(transitionColor),
        context.getColor(selectedColorId),
        context.getColor(inactiveColorId),
        context.getColor(selectedColorId),
        context.getColor(R.color.white50), context.getColor(inactiveColorId)
))

/**
 * The first match wins here too. Pressed or selected gives the selected color before enabled is
 * checked. An enabled view otherwise gets the inactive color, and a disabled one gets the disabled
 * color.
 */
fun createButtonColorStateList(context: Context,
                               @ColorRes inactiveColorId: Int,
                               @ColorRes selectedColorId: Int,
                               @ColorRes disabledColorId: Int): ColorStateList = ColorStateList(arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf()
), intArrayOf(
        context.getColor(selectedColorId),
        context.getColor(selectedColorId),
        context.getColor(inactiveColorId),
        context.getColor(selectedColorId),
        context.getColor(disabledColorId),
        context.getColor(inactiveColorId)
))
