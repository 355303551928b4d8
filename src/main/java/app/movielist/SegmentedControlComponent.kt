/*
 * Draws a row of text segments, one for each title resource id, with the selected segment in the
 * accent colour, and reports taps on the other segments. Each segment's click handler is bound
 * with its own index as params[0]. dispatchOnEventImpl compares that index with selectedIndex and,
 * only when they differ, sends an IndexChangedEvent to selectionChangedHandler. The selection is
 * never changed here: the owner has to rebuild the component with the new selectedIndex before the
 * highlight moves.
 */
package app.movielist

import android.text.Layout
import app.compose3.ComponentLayouts
import app.extension.dpToPxLitho
import com.facebook.litho.ClickEvent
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
import java.util.ArrayList
import java.util.BitSet

class SegmentedControl : SpecGeneratedComponent("SegmentedControl") {

    /**
     * selectedIndex is an index into titles. A value outside 0 until titles.size highlights no
     * segment, and then every tap is passed on.
     */
    @field:ComparableProp(type = 3)
    @JvmField
    var selectedIndex: Int = 0

    // String resource ids of the segment titles
    @field:ComparableProp(type = 5)
    lateinit var titles: ArrayList<Int>

    @JvmField
    var selectionChangedHandler: EventHandler<IndexChangedEvent>? = null

    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, event: Any): Any? {
        when (eventHandler.id) {
            -1351902487 -> {
                event as ClickEvent
                val c = eventHandler.dispatchInfo.componentContext!!
                // The segment index comes from params[0], bound when onCreateLayout creates the click
                // handler.
                val index = eventHandler.params!![0] as Int
                // The tap is checked against the dispatching component's selectedIndex. For
                // example, with selectedIndex 1, a tap on index 1 is dropped and a tap on index 2
                // sends index 2.
                val current = (eventHandler.dispatchInfo.hasEventDispatcher as SegmentedControl).selectedIndex
                if (index != current) {
                    val handler = (c.componentScope as SegmentedControl?)?.selectionChangedHandler
                    val selected = IndexChangedEvent()
                    selected.index = index
                    // The !! throws if a segment other than the selected one is tapped while no
                    // selectionChangedHandler is set.
                    handler!!.dispatchEvent(selected)
                }
            }
            -1048037474 -> Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, event as ErrorEvent)
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        val titles = this.titles
        val selectedIndex = this.selectedIndex
        val row = Row.create(c)
        // Segments appear in list order, and each one's list index drives both its highlight
        // colours and its click param.
        titles.forEachIndexed { index, titleRes ->
            val textBuilder = TextComponent.create(c)
            textBuilder.textRes(titleRes)
            textBuilder.textColorAttr(if (index == selectedIndex) R.attr.colorOnSecondary else R.attr.colorOnSurface)
            textBuilder.textSizeDip(14.0f)
            textBuilder.textAlignment(Layout.Alignment.ALIGN_CENTER)
            val segment = ComponentLayouts.withBackground(
                textBuilder.paddingDip(Edge.VERTICAL, 7.5f).flexGrow(1f), c,
                if (index == selectedIndex) R.attr.colorAccent else R.attr.colorCustomBackground1, 10
            )
            // Every segment except the last passes 1dp, converted to pixels, for its right-edge
            // border; the last passes 0. With three titles, indices 0 and 1 get the separator and
            // index 2 does not.
            row.child(
                ComponentLayouts.withBorder(
                    segment.clickHandler(
                        newEventHandler(
                            SegmentedControl::class.java, "SegmentedControl", c,
                            -1351902487, arrayOf<Any>(index), EventHandlerRebindMode.REBIND
                        )
                    ),
                    c, arrayOf(Edge.RIGHT), if (index == titles.size - 1) 0 else dpToPxLitho(c, 1), 20
                )
            )
        }
        // An empty titles list still yields a row with its surface background and its 15dip by
        // 20dip padding.
        return row.flexGrow(1f).backgroundAttr(R.attr.colorSurface).paddingDip(Edge.HORIZONTAL, 15.0f).paddingDip(Edge.VERTICAL, 20.0f).build()
    }

    /**
     * Whoever fills the fields without the setters must also set both bits, or build fails
     * checkArgs.
     */
    class SegmentedControlBuilder(c: ComponentContext, component: SegmentedControl) :
            Component.Builder<SegmentedControlBuilder>(c, 0, 0, component) {
        @JvmField
        val propertyNames = arrayOf("selectedIndex", "titles")
        /**
         * Bit 0 records selectedIndex and bit 1 records titles, in the same order as
         * propertyNames.
         */
        @JvmField
        val definedProps = BitSet(2)
        @JvmField
        val component = component

        init {
            definedProps.clear()
        }

        fun selectedIndex(selectedIndex: Int): SegmentedControlBuilder {
            component.selectedIndex = selectedIndex
            definedProps.set(0)
            return this
        }

        fun items(items: List<Int>): SegmentedControlBuilder {
            // The list is copied into a new ArrayList, so later changes to the caller's list do
            // not reach the component.
            component.titles = ArrayList(items)
            definedProps.set(1)
            return this
        }

        fun selectionChangedHandler(handler: EventHandler<IndexChangedEvent>?): SegmentedControlBuilder {
            component.selectionChangedHandler = handler
            return this
        }

        override fun build(): Component {
            // Both bits must be set; checkArgs names any missing prop from propertyNames and fails
            // the build.
            checkArgs(2, definedProps, propertyNames)
            return component
        }

        override fun getThis(): SegmentedControlBuilder {
            return this
        }

        override fun setComponent(component: Component) = Unit
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): SegmentedControlBuilder = SegmentedControlBuilder(c, SegmentedControl())
    }
}
