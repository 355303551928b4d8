package app.rangeslider

import android.content.Context
import android.view.View
import app.extension.resolveThemeAttr
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.EventHandler
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop
import com.cytavio.kinoriumapp.R
import com.jaygoo.widget.RangeSeekBar

/**
 * The range slider view (a RangeSeekBar) as a Litho component; Litho generates RangeSliderComponent
 * from this spec.
 */
@MountSpec
object RangeSliderComponentSpec {

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): RangeSeekBar {
        return RangeSeekBar(c).apply {
            setProgressDefaultColor(c.getColor(resolveThemeAttr(R.attr.colorCustomBackground8, c)))
            setProgressColor(c.getColor(resolveThemeAttr(R.attr.colorAccent, c)))
            setGravity(2)
            setIndicatorTextDecimalFormat("##")
        }
    }

    @OnMeasure
    fun onMeasure(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size,
    ) {
        size.apply {
            width = when (View.MeasureSpec.getMode(widthSpec)) {
                // With no width constraint, the width falls back to 40 px.
                View.MeasureSpec.UNSPECIFIED -> 40
                else -> View.MeasureSpec.getSize(widthSpec)
            }
            height = when (View.MeasureSpec.getMode(heightSpec)) {
                // When unconstrained, height follows width at 3:2, e.g. a width of 40 gives 60.
                View.MeasureSpec.UNSPECIFIED -> (width * 1.5).toInt()
                else -> View.MeasureSpec.getSize(heightSpec)
            }
        }
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        mountedContent: RangeSeekBar,
        @Prop fullRange: IntRange,
        @Prop selectedRange: IntRange,
        @Prop(optional = true) changeHandler: EventHandler<RangeModel>?,
    ) {
        val min = fullRange.first
        val max = fullRange.last
        val float0 = 0f

        mountedContent.run {
            setRange(min.toFloat(), max.toFloat(), float0)
            setProgress(
                selectedRange.first.toFloat(),
                selectedRange.last.toFloat()
            )
            // One step per integer in the inclusive range, e.g. 1..10 gives 10 steps.
            setSteps(max - min + 1)
            // Each mount creates a new dispatcher holding the current selectedRange and context.
            setOnRangeChangedListener(RangeChangeDispatcher(selectedRange, c))
        }
    }

    /**
     * Drops the dispatcher bound to the old selectedRange and context, so a reused view cannot
     * report changes through it.
     */
    @OnUnmount
    fun onUnmount(c: ComponentContext, mountedContent: RangeSeekBar) {
        mountedContent.setOnRangeChangedListener(null)
    }
}
