// Stand-in for com.github.Jay-Goo:RangeSeekBar (com.jaygoo.widget.RangeSeekBar, JitPack, not served by
// Maven Central): a two-thumb range slider with min/max, steps and a change listener, with the members
// the app calls. Drawn as a track with the selected part and two round thumbs; a drag moves the nearer thumb.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var minProgress = 0f
        private set
    var maxProgress = 100f
        private set
    private var minInterval = 0f
    private var steps = 0
    private var progressColor = 0xFF4F9EE8.toInt()
    private var progressDefaultColor = 0xFFD7D7D7.toInt()
    private var gravity = 0
    private var indicatorTextDecimalFormat = "0"
    private var listener: OnRangeChangedListener? = null

    val leftSeekBar = SeekBar(this, true)
    val rightSeekBar = SeekBar(this, false)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setRange(min: Float, max: Float, minInterval: Float) {
        require(max > min) { "setRange() max must be greater than min" }
        minProgress = min
        maxProgress = max
        this.minInterval = minInterval
        setProgress(leftSeekBar.progress, rightSeekBar.progress)
    }

    fun setProgress(leftValue: Float, rightValue: Float) {
        val left = leftValue.coerceIn(minProgress, maxProgress)
        val right = rightValue.coerceIn(left, maxProgress)
        leftSeekBar.progress = snap(left)
        rightSeekBar.progress = snap(right)
        invalidate()
        listener?.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, false)
    }

    fun setSteps(steps: Int) {
        this.steps = steps
    }

    fun setProgressColor(color: Int) {
        progressColor = color
    }

    fun setProgressDefaultColor(color: Int) {
        progressDefaultColor = color
    }

    /**
     * Stored only: onDraw always centres the track and never reads gravity, unlike the library,
     * where gravity places the bar within the view.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /**
     * Stored only: this stub draws no indicator, so the format is never used, unlike the library,
     * which formats the thumb's indicator text with it.
     */
    fun setIndicatorTextDecimalFormat(format: String) {
        indicatorTextDecimalFormat = format
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    // With steps, values fall on steps - 1 equal parts of the range.
    private fun snap(value: Float): Float {
        if (steps < 2) return value
        val part = (maxProgress - minProgress) / (steps - 1)
        return minProgress + ((value - minProgress) / part).roundToInt() * part
    }

    private fun valueAt(x: Float): Float {
        val width = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val fraction = ((x - paddingLeft) / width).coerceIn(0f, 1f)
        return minProgress + fraction * (maxProgress - minProgress)
    }

    private fun xOf(value: Float): Float {
        val width = width - paddingLeft - paddingRight
        return paddingLeft + width * (value - minProgress) / (maxProgress - minProgress)
    }

    private var dragged: SeekBar? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = valueAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = if (abs(value - leftSeekBar.progress) <= abs(value - rightSeekBar.progress)) leftSeekBar else rightSeekBar
                listener?.onStartTrackingTouch(this, dragged === leftSeekBar)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val thumb = dragged ?: return false
                if (thumb === leftSeekBar) {
                    leftSeekBar.progress = snap(value.coerceIn(minProgress, rightSeekBar.progress - minInterval))
                } else {
                    rightSeekBar.progress = snap(value.coerceIn(leftSeekBar.progress + minInterval, maxProgress))
                }
                invalidate()
                listener?.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true)
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    listener?.onStopTrackingTouch(this, thumb === leftSeekBar)
                    dragged = null
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = 4f
        paint.color = progressDefaultColor
        canvas.drawLine(paddingLeft.toFloat(), y, (width - paddingRight).toFloat(), y, paint)
        paint.color = progressColor
        canvas.drawLine(xOf(leftSeekBar.progress), y, xOf(rightSeekBar.progress), y, paint)
        canvas.drawCircle(xOf(leftSeekBar.progress), y, 12f, paint)
        canvas.drawCircle(xOf(rightSeekBar.progress), y, 12f, paint)
    }
}
