/*
 * Wraps a RangeSeekBar view as a Litho mount component. onCreateMountContent builds and styles the
 * view, onMeasure sizes it, and onMount loads fullRange and selectedRange into it and attaches a
 * RangeChangeDispatcher. onUnmount detaches that listener so a pooled view can be mounted again
 * with new props. The builder refuses to build until both range props are marked as defined.
 */
package app.rangeslider

import android.content.Context
import android.view.View
import app.extension.resolveThemeAttr
import com.facebook.litho.annotations.Comparable as ComparableProp
import com.jaygoo.widget.RangeSeekBar
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.EventHandler
import com.facebook.litho.InterStagePropsContainer
import com.facebook.litho.Size
import com.facebook.litho.SpecGeneratedComponent
import com.cytavio.kinoriumapp.R
import java.util.BitSet

class RangeSliderComponent : SpecGeneratedComponent("RangeSliderComponent") {

    /**
     * The first and last values become the bar's minimum and maximum in onMount. IntRange equality
     * compares these bounds in isEquivalentProps.
     */
    @field:ComparableProp(type = 13)
    lateinit var fullRange: IntRange

    @field:ComparableProp(type = 13)
    lateinit var selectedRange: IntRange

    /**
     * Not compared in isEquivalentProps, so a change to this handler alone still counts as
     * equivalent props.
     */
    @JvmField
    var changeHandler: EventHandler<RangeModel>? = null

    override fun onUnmount(c: ComponentContext?, mountedContent: Any, extra: InterStagePropsContainer?) {
        mountedContent as RangeSeekBar

        // The dispatcher holds the selectedRange and context from its mount. Clearing it keeps a
        // reused view from reporting through a stale dispatcher.
        mountedContent.setOnRangeChangedListener(null)
    }

    override fun onCreateMountContent(c: Context): Any {
        // Styling set here applies once per created view, and reused views keep it. Anything that
        // depends on props must be set in onMount.
        return RangeSeekBar(c).apply {
            setProgressDefaultColor(c.getColor(resolveThemeAttr(R.attr.colorCustomBackground8, c)))
            setProgressColor(c.getColor(resolveThemeAttr(R.attr.colorAccent, c)))
            setGravity(2)
            setIndicatorTextDecimalFormat("##")
        }
    }

    override fun isPureRender(): Boolean {
        return false;
    }

    /**
     * Up to three created views are kept for reuse.
     */
    override fun poolSize(): Int {
        return 3
    }

    override fun canMeasure() = true

    override fun getMountType(): Component.MountType {
        return Component.MountType.VIEW
    }

    override fun onMeasure(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size,
        extra: InterStagePropsContainer?
    ) {
        size.apply {
            // An UNSPECIFIED width falls back to 40 px. An UNSPECIFIED height is derived from the
            // width at 1.5 times, so a width of 40 gives a height of 60, and an exact width of 300
            // gives 450.
            width = when (View.MeasureSpec.getMode(widthSpec)) {
                View.MeasureSpec.UNSPECIFIED -> 40
                else -> View.MeasureSpec.getSize(widthSpec)
            }
            height = when (View.MeasureSpec.getMode(heightSpec)) {
                View.MeasureSpec.UNSPECIFIED -> (width * 1.5).toInt()
                else -> View.MeasureSpec.getSize(heightSpec)
            }
        }
    }

    override fun onMount(c: ComponentContext?, mountedContent: Any, extra: InterStagePropsContainer?) {
        mountedContent as RangeSeekBar

        // Local copies keep each prop read in one place. Reading an unset lateinit prop throws.
        val fullRange = fullRange
        val selectedRange = selectedRange

        val min = fullRange.first
        val max = fullRange.last
        val float0 = 0f

        mountedContent.run {
            setRange(min.toFloat(), max.toFloat(), float0)
            setProgress(
                selectedRange.first.toFloat(),
                selectedRange.last.toFloat()
            )
            // There is one step per integer in the inclusive range, so 0..10 gives 11 steps.
            setSteps(max - min + 1)
            // The !! throws if Litho mounts with a null context.
            setOnRangeChangedListener(RangeChangeDispatcher(selectedRange, c!!))
        }
    }


    override fun isEquivalentProps(other: Component?, shouldCompareCommonProps: Boolean): Boolean {
        if (this === other) {
            return true
        }
        // This requires an exact class match, so a subclass instance is never equivalent.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val rangeSliderComponent = other as RangeSliderComponent
        return fullRange == rangeSliderComponent.fullRange
                && selectedRange == rangeSliderComponent.selectedRange
    }

    class RangeSliderBuilder(context: ComponentContext, component: RangeSliderComponent) :
        Component.Builder<RangeSliderBuilder>(context, 0, 0, component) {

        @JvmField
        val requiredPropsNames = arrayOf("fullRange", "selectedRange")

        @JvmField
        val definedProps = BitSet(2)

        @JvmField
        val component: RangeSliderComponent = component

        init {
            // Starting from no bits set means build passes only after both props have been marked.
            definedProps.clear()
        }

        override fun build(): Component {
            // Fails unless both bits in definedProps are set, naming any missing prop from
            // requiredPropsNames.
            checkArgs(2, definedProps, requiredPropsNames)
            return component
        }

        override fun getThis(): RangeSliderBuilder {
            return this
        }

        override fun setComponent(component: Component) = Unit
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
