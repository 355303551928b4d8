package app.movielist

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaWrap
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import com.facebook.litho.widget.Text
import ui.arrow.ArrowComponent

/**
 * Filter row with an optional title, a row of tags for the items, and an arrow at the end. Litho
 * generates TagsFilterComponent from this spec.
 */
@LayoutSpec
object TagsFilterComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(optional = true, resType = ResType.STRING) title: String?,
        @Prop tags: List<NamedItem>,
        @Prop(optional = true) nonInteractive: Boolean,
        @Prop(optional = true) removable: Boolean,
        @Prop(optional = true) showArrow: Boolean,
        @Prop(optional = true) itemRemovedHandler: EventHandler<ItemRemovedEvent>?,
    ): Component {
        val row = Row.create(c)
        val column = Column.create(c)
        // A null or blank title adds no title text and lowers the top padding from 20 to 10.
        if (!title.orEmpty().isBlank()) {
            val titleText = Text.create(c)
            titleText.text(title)
            titleText.textSizeDip(17.0f)
            titleText.textColorAttr(R.attr.colorOnSurface)
            column.child(titleText)
        }
        val tagRow = Row.create(c)
        tagRow.wrap(YogaWrap.WRAP)
        // An empty items list leaves the tag row empty, but the arrow and divider are still drawn.
        for (item in tags) {
            val tag = TagComponent.create(c)
                .item(item)
                .nonInteractive(nonInteractive)
                .removable(removable)
            // Removable tags send their item back as an ItemRemovedEvent.
            if (removable) {
                tag.selectHandler(itemRemovedHandler)
            }
            tagRow.child(tag)
        }
        column.child(tagRow)
        row.child(column.flexGrow(1f))
        if (showArrow) {
            row.child(ArrowComponent.create(c).flexShrink(0f))
        }
        val dividerEdges = arrayOf(YogaEdge.TOP)
        return ComponentLayouts.withBackground(
            ComponentLayouts.withDivider(row, c, dividerEdges)
                .paddingDip(YogaEdge.LEFT, 15.0f)
                .paddingDip(YogaEdge.RIGHT, 6.5f)
                .paddingDip(YogaEdge.TOP, if (title.orEmpty().isBlank()) 10.0f else 20.0f)
                .paddingDip(YogaEdge.BOTTOM, 20.0f),
            c, null, 14
        ).build()
    }
}
