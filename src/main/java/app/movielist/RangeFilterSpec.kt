package app.movielist

import app.rangeslider.RangeModel
import app.rangeslider.RangeSliderComponent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts

/**
 * Filter row showing a title above a range slider. fullRange, selectedRange and title must all be
 * set before build. Litho generates RangeFilter from this spec.
 */
@LayoutSpec
object RangeFilterSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(resType = ResType.STRING) title: String,
        @Prop fullRange: IntRange,
        @Prop selectedRange: IntRange,
    ): Component {
        val row = Row.create(c)
        val column = Column.create(c)
        val titleText = Text.create(c)
        titleText.text(title)
        titleText.textSizeDip(17.0f)
        titleText.textColorAttr(R.attr.colorOnSurface)
        column.child(titleText)
        column.child(
            RangeSliderComponent.create(c)
                .fullRange(fullRange)
                .selectedRange(selectedRange)
                .changeHandler(RangeFilter.onRangeChanged(c))
                .heightDip(88.0f)
        )
        row.child(column.flexGrow(1f))
        return ComponentLayouts.withDivider(
            row.backgroundAttr(R.attr.colorSurface, 0).paddingDip(YogaEdge.ALL, 15.0f), c, arrayOf(YogaEdge.TOP)
        ).build()
    }

    @OnEvent(RangeModel::class)
    fun onRangeChanged(
        c: ComponentContext,
        @FromEvent range: IntRange,
        @Prop(optional = true) rangeChangedHandler: EventHandler<RangeModel>?,
    ) {
        // A new RangeModel carrying the same range is dispatched, not the slider's own event
        // object.
        val model = RangeModel().also { it.range = range }
        // rangeChangedHandler must be set, or this throws NullPointerException.
        rangeChangedHandler!!.dispatchEvent(model)
    }
}
