/*
 * Draws and hit-tests one thumb of a RangeSeekBar, the left one when isLeft is true. setCenter
 * fixes a box around a point, and at draw and touch time progress moves that box right by progress
 * times the bar's progressWidth. draw can paint a value label above the thumb, nudged back inside
 * the bar's edges, and then paints the normal or pressed bitmap. startReturnAnimation animates
 * animationValue back toward zero and redraws the bar when the animation ends.
 */
package app.rangeslider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Size
import app.extension.dpToPx
import app.extension.resolveThemeAttr
import app.extension.toBitmap
import com.cytavio.kinoriumapp.R
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.roundToInt

class SeekBarThumb(val seekBar: RangeSeekBar, val isLeft: Boolean) {
    internal var left = 0
    internal var right = 0
    internal var top = 0
    internal var bottom = 0
    internal var progress = 0f
    internal var animationValue = 0f
    internal var showLabel = false
    internal var returnAnimator: ValueAnimator? = null
    internal val labelGap = 5
    internal val labelTextSize = 14
    internal val labelColorRes = R.attr.colorCustomText1
    internal val activeThumbRes = R.drawable.ic_seekbar_thumb_active
    internal val thumbRes = R.drawable.ic_seekbar_thumb
    /**
     * Loaded on first access. The !! throws if the bar has no context or the drawable cannot be
     * loaded.
     */
    internal val activeThumbBitmap by lazy { seekBar.context?.getDrawable(activeThumbRes)?.toBitmap()!! }
    internal val thumbBitmap by lazy(ThumbBitmapLoader(this))
    /**
     * The label text size in pixels, or 0 without a context; draw uses the larger of this and the
     * measured text height.
     */
    internal val labelHeight by lazy { seekBar.context?.let { labelTextSize.dpToPx(it) } ?: 0 }
    internal var pressed = false
    internal var formatter: DecimalFormat? = null
    var visible = true

    /**
     * The hit box is the setCenter rectangle shifted by the progress offset, with strict bounds.
     * Example: left 10, right 30, progressWidth 200 and progress 0.5 accept only x strictly
     * between 110 and 130.
     */
    fun isTouching(x: Float, y: Float): Boolean {
        val translateX = (seekBar.progressWidth * progress).toInt()
        return x > left + translateX && x < right + translateX && y > top && y < bottom
    }

    /**
     * Stacks the label height, the gap in pixels and the thumb height.
     */
    val totalHeight get() = labelHeight + (seekBar.context?.let { labelGap.dpToPx(it) } ?: 0) + thumbSize.height

    val activeValue get() = if (isLeft) seekBar.rangeSeekBarState.minThumb else seekBar.rangeSeekBarState.maxThumb

    /**
     * A formatter takes priority over the value's indicator text; if neither exists, the label is
     * empty.
     */
    fun getLabelText() = formatter?.format(activeValue.value) ?: activeValue.indicatorText ?: ""

    /**
     * Both states use the active bitmap's dimensions.
     */
    val thumbSize get() = Size(activeThumbBitmap.width, activeThumbBitmap.height)

    /**
     * Maps the fraction onto the bar's range: minProgress 10, maxProgress 110 and progress 0.25
     * give 35.
     */
    val scaledProgress get() = (seekBar.maxProgress - seekBar.minProgress) * progress + seekBar.minProgress

    fun draw(canvas: Canvas, scrollOffset: Int) {
        // draw the knob
        if (!visible) return
        val seekBar = seekBar
        // The canvas is moved by this offset, the thumb's left and scrollOffset combined, so all
        // the drawing below is relative to the thumb's current position.
        val progressOffset = (seekBar.progressWidth * progress).toInt()
        canvas.run {
            save()
            translate(progressOffset.toFloat(), 0f)
            translate(this@SeekBarThumb.left.toFloat(), 0f)
            translate(scrollOffset.toFloat(), 0f)

            if (showLabel) {
                val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                val valuePadding = seekBar.context?.let { 1.dpToPx(it) } ?: 0
                val labelBackground = Rect()
                val bounds = Rect()
                textPaint.textSize = seekBar.context?.let { labelTextSize.dpToPx(it) }?.toFloat() ?: 0f
                textPaint.style = Paint.Style.FILL
                textPaint.getTextBounds(getLabelText(), 0, getLabelText().length, bounds)
                val labelHeight = max(labelHeight, bounds.height())

                labelBackground.left = (thumbSize.width / 2f - bounds.width() / 2f).toInt()
                labelBackground.top = bottom - labelHeight - thumbSize.height - (seekBar.context?.let { labelGap.dpToPx(it) } ?: 0)
                labelBackground.right = labelBackground.left + bounds.width()
                labelBackground.bottom = labelBackground.top + labelHeight

                // Positive when half the label is wider than the space left of the thumb, so the
                // label would cross the bar's left edge. Example: label width 40, progress 0,
                // progressLeft 10, padding 1 gives 20 - 0 - 10 + 1 = 11, a shift right by 11. The
                // left check wins when both sides overflow.
                val deltaLeft = labelBackground.width() / 2f - seekBar.progressWidth * progress - seekBar.progressLeft + valuePadding
                val deltaRight = labelBackground.width() / 2f - seekBar.progressWidth * (1 - progress) - seekBar.progressPaddingRight + valuePadding

                if (deltaLeft > 0) {
                    labelBackground.left += deltaLeft.roundToInt()
                    labelBackground.right += deltaLeft.roundToInt()
                } else if (deltaRight > 0) {
                    labelBackground.left -= deltaRight.roundToInt()
                    labelBackground.right -= deltaRight.roundToInt()
                }

                val additionalHorizontalOffset = (bounds.width() - labelBackground.width()) / 2
                val horizontalOffset = labelBackground.left + additionalHorizontalOffset
                // Puts the text baseline at the box bottom, raised by half of any extra label
                // height, plus one pixel.
                val verticalOffset = labelBackground.bottom - (labelHeight - bounds.height()) / 2 + 1

                textPaint.color = seekBar.context?.run {
                    getColor(labelColorRes.resolveThemeAttr(this))
                } ?: 0

                drawText(getLabelText(), horizontalOffset.toFloat(), verticalOffset.toFloat(), textPaint)
            }

            // Removes the scroll offset again, so the label follows scrolling but the bitmap does
            // not.
            translate(-scrollOffset.toFloat(), 0f)
            // The bitmap is centred vertically on the track: progressTop 20, progressHeight 4 and
            // thumb height 24 give a top of 20 + (4 - 24) / 2 = 10.
            drawBitmap(
                if (!pressed) thumbBitmap else activeThumbBitmap,
                0f,
                seekBar.progressTop + (seekBar.progressHeight - thumbSize.height) / 2f,
                null
            )

            restore()
        }
    }

    internal fun startReturnAnimation() {
        // Read before cancel, because cancelling the previous animator triggers its end listener,
        // which would reset animationValue to 0.
        val startValue = animationValue
        returnAnimator?.cancel()
        returnAnimator = ValueAnimator.ofFloat(startValue, 0f).apply {
            addUpdateListener(RangeAnimatorListener(this@SeekBarThumb))
        }

        returnAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationValue = 0f
                seekBar.invalidate()
            }
        })

        returnAnimator?.start()
    }

    /**
     * Integer halves trim odd sizes: a width of 25 around x gives x - 12 to x + 12, a 24-pixel
     * box.
     */
    internal fun setCenter(x: Int, y: Int) {
        left = x - thumbSize.width / 2
        right = x + thumbSize.width / 2
        top = y - thumbSize.height / 2
        bottom = y + thumbSize.height / 2
    }
}
