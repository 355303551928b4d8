/*
 * Builds a filter row showing a 17dip title over a 12dip value, with an arrow centred vertically
 * at the right, wrapped by ComponentLayouts.withBackground. Both texts come from string resources
 * through TitleValueBuilder, which requires both before build. The component handles no events
 * itself.
 */
package app.movielist

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.annotations.Comparable as ComparableProp
import com.facebook.litho.widget.Text as TextComponent
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge as Edge
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import ui.arrow.ArrowComponent
import java.util.BitSet

/**
 * The key is passed straight to SpecGeneratedComponent; create passes the class's own name.
 */
class SingleFilterComponent(key: String) : SpecGeneratedComponent(key) {

    /**
     * title is set only through titleRes and is lateinit, so building without it is stopped by
     * checkArgs before layout reads it.
     */
    @field:ComparableProp(type = 13)
    lateinit var title: String

    @field:ComparableProp(type = 13)
    lateinit var value: String

    override fun onCreateLayout(c: ComponentContext): Component {
        val title = this.title
        val value = this.value
        val row = Row.create(c)
        val column = Column.create(c)
        val titleText = TextComponent.create(c)
        titleText.text(title)
        titleText.textSizeDip(17.0f)
        titleText.textColorAttr(R.attr.colorOnSurface)
        column.child(titleText)
        val valueText = TextComponent.create(c)
        valueText.text(value)
        valueText.textSizeDip(12.0f)
        valueText.textColorAttr(R.attr.colorCustomText1)
        column.child(valueText)
        // flexGrow 1 lets the text column take all the width left over beside the arrow.
        row.child(column.flexGrow(1f))
        val arrow = ArrowComponent()
        val arrowBuilder = ArrowComponent.ArrowBuilder(c, 0, 0, arrow)
        arrowBuilder.component = arrow
        arrowBuilder.alignSelf(YogaAlign.CENTER)
        row.child(arrowBuilder)
        // The left padding is 15dip against 6.5dip on the right, where the arrow sits, with 20dip
        // above and below.
        return ComponentLayouts.withBackground(
            row.paddingDip(Edge.LEFT, 15.0f).paddingDip(Edge.RIGHT, 6.5f).paddingDip(Edge.VERTICAL, 20.0f), c, null, 14
        ).build()
    }

    class TitleValueBuilder(c: ComponentContext, component: SingleFilterComponent) :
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

        fun titleRes(id: Int): TitleValueBuilder {
            // If the resource resolves to null, the !! fails at once, before bit 0 is set.
            component.title = mResourceResolver.resolveStringRes(id)!!
            definedProps.set(0)
            return this
        }

        fun valueRes(id: Int): TitleValueBuilder {
            component.value = mResourceResolver.resolveStringRes(id)!!
            definedProps.set(1)
            return this
        }

        /**
         * Both title and value must have been set; checkArgs fails the build and names whichever
         * is missing.
         */
        override fun build(): Component {
            checkArgs(2, definedProps, propertyNames)
            return component
        }

        override fun getThis(): TitleValueBuilder {
            return this
        }

        override fun setComponent(component: Component) = Unit
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): TitleValueBuilder = TitleValueBuilder(c, SingleFilterComponent("SingleFilterComponent"))
    }
}
