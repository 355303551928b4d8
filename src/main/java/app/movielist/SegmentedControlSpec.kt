package app.movielist

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import app.extension.dpToPxLitho

/**
 * Horizontal row with one text segment per title resource. The segment at selectedIndex uses
 * accent colours and the others use surface colours. Litho generates SegmentedControl from this
 * spec.
 */
@LayoutSpec
object SegmentedControlSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        // String resource ids of the segment titles
        @Prop items: List<Int>,
        @Prop selectedIndex: Int,
    ): Component {
        val row = Row.create(c)
        // An empty titles list gives an empty padded row.
        items.forEachIndexed { index, titleRes ->
            val textBuilder = Text.create(c)
            textBuilder.textRes(titleRes)
            textBuilder.textColorAttr(if (index == selectedIndex) R.attr.colorOnSecondary else R.attr.colorOnSurface)
            textBuilder.textSizeDip(14.0f)
            textBuilder.alignment(TextAlignment.CENTER)
            val segment = ComponentLayouts.withBackground(
                textBuilder.paddingDip(YogaEdge.VERTICAL, 7.5f).flexGrow(1f), c,
                if (index == selectedIndex) R.attr.colorAccent else R.attr.colorCustomBackground1, 10
            )
            // The last segment gets a zero-width right border, so dividers appear only between
            // segments. For example, three titles give two 1dp dividers.
            row.child(
                ComponentLayouts.withBorder(
                    segment.clickHandler(SegmentedControl.onSegmentClick(c, index)),
                    c, arrayOf(YogaEdge.RIGHT), if (index == items.size - 1) 0 else dpToPxLitho(c, 1), 20
                )
            )
        }
        return row.backgroundAttr(R.attr.colorSurface, 0).paddingDip(YogaEdge.HORIZONTAL, 15.0f).paddingDip(YogaEdge.VERTICAL, 20.0f).build()
    }

    @OnEvent(ClickEvent::class)
    fun onSegmentClick(
        c: ComponentContext,
        @Param index: Int,
        @Prop selectedIndex: Int,
        @Prop(optional = true) selectionChangedHandler: EventHandler<IndexChangedEvent>?,
    ) {
        // Clicking the segment that is already selected dispatches nothing.
        if (index != selectedIndex) {
            val selected = IndexChangedEvent()
            selected.index = index
            // selectionChangedHandler must be set whenever another segment can be clicked,
            // or this throws NullPointerException.
            selectionChangedHandler!!.dispatchEvent(selected)
        }
    }
}
