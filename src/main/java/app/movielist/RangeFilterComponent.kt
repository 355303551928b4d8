/*
 * Lays out a filter row with a 17dip title above an 88dip range slider, on a surface-coloured
 * background with 15dip padding and a divider on its top edge, and passes slider changes outward.
 * RangeFilterBuilder fills fullRange, selectedRange and title, and build checks that all three
 * were set. onCreateLayout hands the two ranges to a RangeSliderComponent and binds the slider's
 * changeHandler to this component's own event id. When the slider fires, dispatchOnEventImpl
 * copies the range into a fresh RangeModel and sends it to rangeChangedHandler.
 */
package app.movielist

import app.rangeslider.RangeModel
import app.rangeslider.RangeSliderComponent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.annotations.Comparable as ComparableProp
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.widget.Text as TextComponent
import com.facebook.yoga.YogaEdge as Edge
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import java.util.BitSet

class RangeFilter : SpecGeneratedComponent("RangeFilter") {

    @field:ComparableProp(type = 13)
    lateinit var fullRange: IntRange

    @field:ComparableProp(type = 13)
    lateinit var selectedRange: IntRange

    @field:ComparableProp(type = 13)
    lateinit var title: String

    @JvmField
    var rangeChangedHandler: EventHandler<RangeModel>? = null

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): RangeFilterBuilder =
            RangeFilterBuilder(c, RangeFilter())
    }

    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, event: Any): Any? {
        // The slider change id is the one onCreateLayout passes to newEventHandler; the other id
        // sends ErrorEvents on to Component.dispatchErrorEvent, and any other id does nothing and
        // returns null.
        when (eventHandler.id) {
            -1490283004 -> {
                val e = event as RangeModel
                val c = eventHandler.dispatchInfo.componentContext!!
                eventHandler.dispatchInfo.hasEventDispatcher as RangeFilter
                // The handler is read from the component held as the context's componentScope. A
                // null scope or an unset rangeChangedHandler makes the !! below throw, so the
                // handler must be set before the slider can change.
                val handler = (c.componentScope as RangeFilter?)?.rangeChangedHandler
                // A new RangeModel is dispatched instead of the slider's own event object, and
                // only its range is copied across.
                val model = RangeModel().also { it.range = e.range }
                handler!!.dispatchEvent(model)
            }
            -1048037474 -> Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, event as ErrorEvent)
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        val title = this.title
        val fullRange = this.fullRange
        val selectedRange = this.selectedRange
        val row = Row.create(c)
        val column = Column.create(c)
        val titleText = TextComponent.create(c)
        titleText.text(title)
        titleText.textSizeDip(17.0f)
        titleText.textColorAttr(R.attr.colorOnSurface)
        column.child(titleText)
        val slider = RangeSliderComponent()
        // The slider's fields are assigned directly rather than through builder setters, so bits 0
        // and 1 of its definedProps are set by hand to record the two props assigned here.
        val sliderBuilder = RangeSliderComponent.RangeSliderBuilder(c, slider)
        val sliderComponent = sliderBuilder.component
        sliderComponent.fullRange = fullRange
        val sliderProps = sliderBuilder.definedProps
        sliderProps.set(0)
        sliderComponent.selectedRange = selectedRange
        sliderProps.set(1)
        // The params array is empty because the new range travels in the RangeModel event itself.
        sliderComponent.changeHandler =
            newEventHandler(RangeFilter::class.java, "RangeFilter", c, -1490283004, emptyArray(), EventHandlerRebindMode.REBIND)
        // flexShrink 0 keeps the slider at its fixed 88dip height when the column runs short of
        // space.
        column.child(sliderBuilder.flexShrink(0f).heightDip(88.0f))
        row.child(column.flexGrow(1f))
        row.clipChildren(false)
        // The divider goes on the top edge only, and the whole wrapped row is made focusable.
        return ComponentLayouts.withDivider(
            row.backgroundAttr(R.attr.colorSurface).paddingDip(Edge.ALL, 15.0f), c, arrayOf(Edge.TOP)
        ).focusable(true).build()
    }

    /**
     * Each setter both fills a field and sets that field's bit in definedProps, in the order of
     * propertyNames. build fails through checkArgs if fullRange, selectedRange or titleRes was
     * never called. rangeChangedHandler has no bit, but it is still needed before any slider
     * change.
     */
    class RangeFilterBuilder(c: ComponentContext, component: RangeFilter) :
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

        fun fullRange(range: IntRange): RangeFilterBuilder {
            component.fullRange = range
            definedProps.set(0)
            return this
        }

        fun selectedRange(range: IntRange): RangeFilterBuilder {
            component.selectedRange = range
            definedProps.set(1)
            return this
        }

        fun titleRes(id: Int): RangeFilterBuilder {
            // If the string resource resolves to null, the !! fails here at once, before the bit
            // is set.
            val title = mResourceResolver.resolveStringRes(id)!!
            component.title = title
            definedProps.set(2)
            return this
        }

        fun rangeChangedHandler(handler: EventHandler<RangeModel>?): RangeFilterBuilder {
            component.rangeChangedHandler = handler
            return this
        }

        override fun build(): Component {
            checkArgs(3, definedProps, propertyNames)
            return component
        }

        override fun getThis(): RangeFilterBuilder {
            return this
        }

        /**
         * setComponent does nothing, so the builder keeps the component it was constructed with.
         */
        override fun setComponent(component: Component) = Unit
    }
}
