package app.movielist

import annotations.ComparableProp
import app.layout.TextComponent
import app.rangeslider.RangeModel
import app.rangeslider.RangeSliderComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.n_2
import com.facebook.litho.q4_2
import com.facebook.litho.v4_2
import com.cytavio.kinoriumapp.R
import ranges.IntBounds
import app.compose3.ComponentLayouts
import yoga.Edge
import java.util.BitSet

/**
 * Filter row showing a title above a range slider. fullRange, selectedRange and title must all be
 * set before build.
 */
class RangeFilterComponent : v4_2("RangeFilterComponent") {

    @field:ComparableProp(type = 13)
    lateinit var fullRange: IntBounds

    @field:ComparableProp(type = 13)
    lateinit var selectedRange: IntBounds

    @field:ComparableProp(type = 13)
    lateinit var title: String

    @JvmField
    var rangeChangedHandler: EventHandler<RangeModel>? = null

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): RangeFilterBuilder =
            RangeFilterBuilder(c, RangeFilterComponent())
    }

    /**
     * Routes this component's event handlers by id. Every branch returns null, and ids not listed
     * are ignored.
     */
    override fun Z(eventHandler: EventHandler<*>, event: Any?): Any? {
        when (eventHandler.id) {
            -1490283004 -> {
                val e = event as RangeModel
                val c = eventHandler.dispatchInfo.b
                eventHandler.dispatchInfo.a as RangeFilterComponent
                val handler = (c.componentScope as RangeFilterComponent?)?.rangeChangedHandler
                // A new RangeModel carrying the same range is dispatched, not the slider's own
                // event object.
                val model = RangeModel().also { it.range = e.range }
                // rangeChangedHandler must be set on the component in scope, or this throws
                // NullPointerException.
                handler!!.dispatchEvent(model)
            }
            -1048037474 -> l0_2.d(eventHandler.dispatchInfo.b, event as l1_2)
        }
        return null
    }

    override fun o0(c: ComponentContext): Component {
        val title = this.title
        val fullRange = this.fullRange
        val selectedRange = this.selectedRange
        val row = q4_2.b_2.a(c)
        val column = n_2.b_2.a(c)
        val titleText = TextComponent.create(c)
        titleText.text(title)
        titleText.component.textSize = titleText.a.dipsToPixels(17.0f)
        titleText.textColorAttr(R.attr.colorOnSurface)
        column.C(titleText)
        val slider = RangeSliderComponent()
        val sliderBuilder = RangeSliderComponent.RangeSliderBuilder(c, slider)
        val sliderComponent = sliderBuilder.component
        sliderComponent.fullRange = fullRange
        val sliderProps = sliderBuilder.definedProps
        // The slider fields are assigned directly rather than through setters, so bits 0 and 1 are
        // set by hand to mark fullRange and selectedRange as defined.
        sliderProps.set(0)
        sliderComponent.selectedRange = selectedRange
        sliderProps.set(1)
        sliderComponent.rangeChangedHandler =
            newEventHandler(RangeFilterComponent::class.java, "RangeFilterComponent", c, -1490283004, null)
        column.C(sliderBuilder.A().o(88.0f))
        row.C(column.l())
        val commonProps = row.c.g0().I()
        commonProps.y = commonProps.y or 0x800000L
        commonProps.o = false
        return ComponentLayouts.withDivider(
            row.c(R.attr.colorSurface).t(Edge.ALL, 15.0f), c, arrayOf(Edge.TOP)
        ).i(true).d
    }

    class RangeFilterBuilder(c: ComponentContext, component: RangeFilterComponent) :
            Component.Builder<RangeFilterBuilder>(c, 0, 0, component) {
        @JvmField
        val propertyNames = arrayOf("fullRange", "selectedRange", "title")
        @JvmField
        val definedProps = BitSet(3)
        @JvmField
        val component = component

        init {
            definedProps.clear()
        }

        fun setFullRange(range: IntBounds) {
            component.fullRange = range
            // Bit indexes follow propertyNames: 0 is fullRange, 1 is selectedRange, 2 is title.
            definedProps.set(0)
        }

        fun setSelectedRange(range: IntBounds) {
            component.selectedRange = range
            definedProps.set(1)
        }

        fun setTitleRes(id: Int) {
            // The title is resolved from the resource when the builder is used, so the component
            // stores the final string.
            val title = a.resolveStringRes(id)
            component.title = title
            definedProps.set(2)
        }

        override fun build(): Component {
            // checkArgs is given all three bits, so the component is not returned until every prop
            // is set.
            checkArgs(3, definedProps, propertyNames)
            return component
        }

        override fun getThis(): RangeFilterBuilder {
            return this
        }
    }
}
