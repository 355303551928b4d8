package app.movielist

import android.text.Layout
import annotations.ComparableProp
import app.layout.TextComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.l_2
import com.facebook.litho.q4_2
import com.facebook.litho.v4_2
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import util.Dimensions
import yoga.Edge
import java.util.ArrayList
import java.util.BitSet

/**
 * Horizontal row with one text segment per title resource. The segment at selectedIndex uses
 * accent colours and the others use surface colours.
 */
class SegmentedControlComponent : v4_2("SegmentedControlComponent") {

    @field:ComparableProp(type = 3)
    @JvmField
    var selectedIndex: Int = 0

    // String resource ids of the segment titles
    @field:ComparableProp(type = 5)
    lateinit var titles: ArrayList<Int>

    @JvmField
    var selectionChangedHandler: EventHandler<SegmentSelectedEvent>? = null

    override fun Z(eventHandler: EventHandler<*>, event: Any?): Any? {
        when (eventHandler.id) {
            -1351902487 -> {
                event as l_2
                val c = eventHandler.dispatchInfo.b
                // The segment index comes from params[0], bound when o0 creates the click handler.
                val index = eventHandler.params[0] as Int
                val current = (eventHandler.dispatchInfo.a as SegmentedControlComponent).selectedIndex
                // Clicking the segment that is already selected dispatches nothing.
                if (index != current) {
                    val handler = (c.componentScope as SegmentedControlComponent?)?.selectionChangedHandler
                    val selected = SegmentSelectedEvent()
                    selected.index = index
                    // selectionChangedHandler must be set whenever another segment can be clicked,
                    // or this throws NullPointerException.
                    handler!!.dispatchEvent(selected)
                }
            }
            -1048037474 -> l0_2.d(eventHandler.dispatchInfo.b, event as l1_2)
        }
        return null
    }

    override fun o0(c: ComponentContext): Component {
        val titles = this.titles
        val selectedIndex = this.selectedIndex
        val row = q4_2.b_2.a(c)
        // An empty titles list gives an empty padded row.
        titles.forEachIndexed { index, titleRes ->
            val textBuilder = TextComponent.create(c)
            val text = textBuilder.component
            textBuilder.textRes(titleRes)
            textBuilder.textColorAttr(if (index == selectedIndex) R.attr.colorOnSecondary else R.attr.colorOnSurface)
            text.textSize = textBuilder.a.dipsToPixels(14.0f)
            text.textAlignment = Layout.Alignment.ALIGN_CENTER
            val segment = ComponentLayouts.withBackground(
                textBuilder.t(Edge.VERTICAL, 7.5f).l(), c,
                if (index == selectedIndex) R.attr.colorAccent else R.attr.colorCustomBackground1, 10
            )
            // The last segment gets a zero-width right border, so dividers appear only between
            // segments. For example, three titles give two 1dp dividers.
            row.C(
                ComponentLayouts.withBorder(
                    segment.h(
                        newEventHandler(
                            SegmentedControlComponent::class.java, "SegmentedControlComponent", c,
                            -1351902487, arrayOf<Any>(index)
                        )
                    ),
                    c, arrayOf(Edge.RIGHT), if (index == titles.size - 1) 0 else Dimensions.dpToPx(c, 1), 20
                )
            )
        }
        return row.l().c(R.attr.colorSurface).t(Edge.HORIZONTAL, 15.0f).t(Edge.VERTICAL, 20.0f).d
    }

    /**
     * No setters exist here, so whoever fills the fields must also set both bits, or build fails
     * checkArgs.
     */
    class SegmentedControlBuilder(c: ComponentContext, component: SegmentedControlComponent) :
            Component.Builder<SegmentedControlBuilder>(c, 0, 0, component) {
        @JvmField
        val propertyNames = arrayOf("selectedIndex", "titles")
        @JvmField
        val definedProps = BitSet(2)
        @JvmField
        val component = component

        init {
            definedProps.clear()
        }

        override fun build(): Component {
            checkArgs(2, definedProps, propertyNames)
            return component
        }

        override fun getThis(): SegmentedControlBuilder {
            return this
        }
    }
}
