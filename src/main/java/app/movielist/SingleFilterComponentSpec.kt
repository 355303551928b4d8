package app.movielist

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import ui.arrow.ArrowComponent

/**
 * Row with a title above smaller value text and an arrow at the end. Litho generates
 * SingleFilterComponent from this spec.
 */
@LayoutSpec
object SingleFilterComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(resType = ResType.STRING) title: String,
        @Prop(resType = ResType.STRING) value: String,
    ): Component {
        val row = Row.create(c)
        val column = Column.create(c)
        val titleText = Text.create(c)
        titleText.text(title)
        titleText.textSizeDip(17.0f)
        titleText.textColorAttr(R.attr.colorOnSurface)
        column.child(titleText)
        val valueText = Text.create(c)
        valueText.text(value)
        valueText.textSizeDip(12.0f)
        valueText.textColorAttr(R.attr.colorCustomText1)
        // The value sits under the title in the same column, in a smaller, secondary colour.
        column.child(valueText)
        row.child(column.flexGrow(1f))
        row.child(ArrowComponent.create(c).flexShrink(0f))
        // The right padding is 6.5 against 15 on the left, because the arrow sits at the right
        // end.
        return ComponentLayouts.withBackground(
            row.paddingDip(YogaEdge.LEFT, 15.0f).paddingDip(YogaEdge.RIGHT, 6.5f).paddingDip(YogaEdge.VERTICAL, 20.0f), c, null, 14
        ).build()
    }
}
