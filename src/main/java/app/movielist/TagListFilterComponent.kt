package app.movielist

import annotations.ComparableProp
import app.layout.TextComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.n_2
import com.facebook.litho.q4_2
import com.facebook.litho.v4_2
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import ui.arrow.ArrowComponent
import yoga.Edge
import java.util.BitSet

/**
 * Filter row with an optional title, a row of tags for items, and an arrow at the end.
 */
class TagListFilterComponent : v4_2("TagListFilterComponent") {

    @field:ComparableProp(type = 3)
    @JvmField
    var removable = false

    @field:ComparableProp(type = 5)
    lateinit var items: List<NamedItem>

    @field:ComparableProp(type = 3)
    @JvmField
    var nonInteractive = false

    @field:ComparableProp(type = 13)
    @JvmField
    var title: String? = null

    @JvmField
    var selectionHandler: EventHandler<TagSelectedEvent>? = null

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): TagListFilterBuilder = TagListFilterBuilder(c, TagListFilterComponent())
    }

    override fun Z(eventHandler: EventHandler<*>, event: Any?): Any? {
        when (eventHandler.id) {
            1728247719 -> {
                // Reached only when tags are interactive, because viewHandler is attached only
                // then.
                val viewEvent = event as TagViewEvent
                val c = eventHandler.dispatchInfo.b
                val view = viewEvent.view
                val item = viewEvent.item
                val tagItem = viewEvent.tagItem
                eventHandler.dispatchInfo.a as TagListFilterComponent
                c.componentScope as TagListFilterComponent?
                val forwarded = TagViewEvent()
                forwarded.view = view
                forwarded.item = item
                forwarded.tagItem = tagItem
                // This component keeps no handler for view events, so the event cannot be delivered
                throw NullPointerException()
            }
            // Reached only for removable lists, because selectHandler is attached only then. The
            // tag's item is forwarded in a new TagSelectedEvent.
            1980039549 -> {
                val selected = event as TagSelectedEvent
                val c = eventHandler.dispatchInfo.b
                val item = selected.item
                eventHandler.dispatchInfo.a as TagListFilterComponent
                val handler = (c.componentScope as TagListFilterComponent?)?.selectionHandler
                val forwarded = TagSelectedEvent()
                forwarded.item = item
                // selectionHandler must be set, or this throws NullPointerException.
                handler!!.dispatchEvent(forwarded)
            }
            -1048037474 -> l0_2.d(eventHandler.dispatchInfo.b, event as l1_2)
        }
        return null
    }

    override fun o0(c: ComponentContext): Component {
        val title = this.title
        val items = this.items
        val nonInteractive = this.nonInteractive
        val removable = this.removable
        val row = q4_2.b_2.a(c)
        val column = n_2.b_2.a(c)
        // A null or blank title adds no title text and lowers the top padding from 20 to 10.
        if (!title.orEmpty().isBlank()) {
            val titleText = TextComponent.create(c)
            titleText.text(title)
            titleText.textSizeDip(17.0f)
            titleText.textColorAttr(R.attr.colorOnSurface)
            column.C(titleText)
        }
        val tags = q4_2.b_2.a(c)
        tags.d.D = 2
        // An empty items list leaves the tag row empty, but the arrow and divider are still drawn.
        for (item in items) {
            val tag = TagComponent()
            val tagBuilder = TagComponent.TagBuilder(c, 0, 0, tag)
            tagBuilder.component = tag
            tag.item = item
            tag.nonInteractive = nonInteractive
            tag.removable = removable
            // Both handlers are bound to this component's ids, so tag events come back through Z
            // before reaching selectionHandler.
            if (removable) {
                tag.selectHandler =
                    newEventHandler(TagListFilterComponent::class.java, "TagListFilterComponent", c, 1980039549, null)
            }
            if (!nonInteractive) {
                tag.viewHandler =
                    newEventHandler(TagListFilterComponent::class.java, "TagListFilterComponent", c, 1728247719, null)
            }
            tags.C(tagBuilder)
        }
        column.C(tags)
        row.C(column.l())
        val arrow = ArrowComponent()
        val arrowBuilder = ArrowComponent.ArrowBuilder(c, 0, 0, arrow)
        arrowBuilder.component = arrow
        arrowBuilder.c.g0().z(3)
        row.C(arrowBuilder)
        val dividerEdges = arrayOf(Edge.TOP)
        return ComponentLayouts.withBackground(
            ComponentLayouts.withDivider(row, c, dividerEdges)
                .t(Edge.LEFT, 15.0f)
                .t(Edge.RIGHT, 6.5f)
                .t(Edge.TOP, if (title.orEmpty().isBlank()) 10.0f else 20.0f)
                .t(Edge.BOTTOM, 20.0f)
                .i(true),
            c, null, 14
        ).d
    }

    class TagListFilterBuilder(c: ComponentContext, component: TagListFilterComponent) :
            Component.Builder<TagListFilterBuilder>(c, 0, 0, component) {
        /**
         * Only items is required. title is optional and has no bit.
         */
        @JvmField
        val propertyNames = arrayOf("items")
        @JvmField
        val definedProps = BitSet(1)
        @JvmField
        val component = component

        init {
            definedProps.clear()
        }

        fun setItems(items: List<NamedItem>) {
            component.items = items
            definedProps.set(0)
        }

        /**
         * This sets no definedProps bit, so build passes without a title.
         */
        fun setTitleRes(id: Int) {
            val title = a.resolveStringRes(id)
            component.title = title
        }

        override fun getThis(): TagListFilterBuilder {
            return this
        }

        override fun build(): Component {
            checkArgs(1, definedProps, propertyNames)
            return component
        }
    }
}
