package app.movielist

import annotations.ComparableProp
import app.layout.TextComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.n_2
import com.facebook.litho.q4_2
import com.facebook.litho.v4_2
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import ui.arrow.ArrowComponent
import yoga.Edge
import java.util.BitSet

/**
 * Row with a title above smaller value text and an arrow at the end. The key is passed to the base
 * class.
 */
class TitleValueComponent(key: String) : v4_2(key) {

    @field:ComparableProp(type = 13)
    lateinit var title: String

    @field:ComparableProp(type = 13)
    lateinit var value: String

    override fun o0(c: ComponentContext): Component {
        val title = this.title
        val value = this.value
        val row = q4_2.b_2.a(c)
        val column = n_2.b_2.a(c)
        val titleText = TextComponent.create(c)
        titleText.text(title)
        titleText.textSizeDip(17.0f)
        titleText.textColorAttr(R.attr.colorOnSurface)
        column.C(titleText)
        val valueText = TextComponent.create(c)
        valueText.text(value)
        valueText.textSizeDip(12.0f)
        valueText.textColorAttr(R.attr.colorCustomText1)
        // The value sits under the title in the same column, in a smaller, secondary colour.
        column.C(valueText)
        row.C(column.l())
        val arrow = ArrowComponent()
        val arrowBuilder = ArrowComponent.ArrowBuilder(c, 0, 0, arrow)
        arrowBuilder.component = arrow
        arrowBuilder.c.g0().z(3)
        row.B(arrowBuilder)
        // The right padding is 6.5 against 15 on the left, because the arrow sits at the right
        // end.
        return ComponentLayouts.withBackground(
            row.t(Edge.LEFT, 15.0f).t(Edge.RIGHT, 6.5f).t(Edge.VERTICAL, 20.0f), c, null, 14
        ).d
    }

    /**
     * Title is bit 0 and value is bit 1. Both are required by build, and fields assigned directly
     * must have their bits set too.
     */
    class TitleValueBuilder(c: ComponentContext, component: TitleValueComponent) :
            Component.Builder<TitleValueBuilder>(c, 0, 0, component) {
        @JvmField
        val propertyNames = arrayOf("title", "value")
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

        override fun getThis(): TitleValueBuilder {
            return this
        }
    }
}
