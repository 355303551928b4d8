/*
 * Lays out an optional title over a wrapping row of filter tags, with one TagComponent for each
 * item, an optional arrow at the end, a top divider and its own padding. For each item it fills
 * the tag's fields directly. Depending on removable and nonInteractive, it binds the tag's
 * selectHandler and viewHandler to this component's own event ids. dispatchOnEventImpl then turns
 * either kind of tag event into a new ItemRemovedEvent carrying the same item and sends it to
 * selectionHandler. TagListFilterBuilder requires only the item list; the other setters are
 * optional.
 */
package app.movielist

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
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge as Edge
import com.facebook.yoga.YogaWrap
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts
import ui.arrow.ArrowComponent
import java.util.BitSet

class TagsFilterComponent : SpecGeneratedComponent("TagsFilterComponent") {

    /**
     * The flag is copied to every tag and also decides whether tags are given a selectHandler.
     */
    @field:ComparableProp(type = 3)
    @JvmField
    var removable = false

    /**
     * Tags follow the order of this list; an empty list gives an empty wrapping row under the
     * title.
     */
    @field:ComparableProp(type = 5)
    lateinit var items: List<NamedItem>

    @field:ComparableProp(type = 3)
    @JvmField
    var nonInteractive = false

    /**
     * A null or blank title drops the title text and lowers the top padding from 20dip to 10dip.
     */
    @field:ComparableProp(type = 13)
    @JvmField
    var title: String? = null

    /**
     * When set, an ArrowComponent is added at the row's end and centred vertically.
     */
    @field:ComparableProp(type = 3)
    @JvmField
    var showArrow = false

    /**
     * The handler is required as soon as any tag can send an event, that is, when removable is set
     * or nonInteractive is false.
     */
    @JvmField
    var selectionHandler: EventHandler<ItemRemovedEvent>? = null

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): TagListFilterBuilder = TagListFilterBuilder(c, TagsFilterComponent())
    }

    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, event: Any): Any? {
        when (eventHandler.id) {
            1728247719 -> {
                // Reached only when tags are interactive, because viewHandler is attached only
                // then. A tap on the tag's text takes its item out, as the tag's select click does.
                val viewEvent = event as TagViewEvent
                val c = eventHandler.dispatchInfo.componentContext!!
                // The item comes from the view event, which the tag filled from its own item, so
                // it can be null here.
                val item = viewEvent.item
                eventHandler.dispatchInfo.hasEventDispatcher as TagsFilterComponent
                val handler = (c.componentScope as TagsFilterComponent?)?.selectionHandler
                val forwarded = ItemRemovedEvent()
                forwarded.item = item
                // The !! throws if a tag is tapped while no selectionHandler is set.
                handler!!.dispatchEvent(forwarded)
            }
            1980039549 -> {
                // The tag's ItemRemovedEvent is re-sent as a new event object, so the outer
                // handler never receives the tag's own instance.
                val selected = event as ItemRemovedEvent
                val c = eventHandler.dispatchInfo.componentContext!!
                val item = selected.item
                eventHandler.dispatchInfo.hasEventDispatcher as TagsFilterComponent
                val handler = (c.componentScope as TagsFilterComponent?)?.selectionHandler
                val forwarded = ItemRemovedEvent()
                forwarded.item = item
                handler!!.dispatchEvent(forwarded)
            }
            -1048037474 -> Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, event as ErrorEvent)
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        val title = this.title
        val items = this.items
        val nonInteractive = this.nonInteractive
        val removable = this.removable
        val row = Row.create(c)
        val column = Column.create(c)
        // orEmpty turns a null title into an empty string, so null and blank titles are treated
        // the same way here and in the padding below.
        if (!title.orEmpty().isBlank()) {
            val titleText = TextComponent.create(c)
            titleText.text(title)
            titleText.textSizeDip(17.0f)
            titleText.textColorAttr(R.attr.colorOnSurface)
            column.child(titleText)
        }
        val tags = Row.create(c)
        // WRAP moves tags onto a new line once the row runs out of width.
        tags.wrap(YogaWrap.WRAP)
        for (item in items) {
            // TagBuilder has no setters, so the tag's fields are set directly and its component is
            // assigned by hand before the builder is added as a child.
            val tag = TagComponent()
            val tagBuilder = TagComponent.TagBuilder(c, 0, 0, tag)
            tagBuilder.component = tag
            tag.item = item
            tag.nonInteractive = nonInteractive
            tag.removable = removable
            // Both handlers are bound to this component's ids, so tag events come back through
            // dispatchOnEventImpl before reaching selectionHandler.
            if (removable) {
                tag.selectHandler =
                    newEventHandler(TagsFilterComponent::class.java, "TagsFilterComponent", c, 1980039549, emptyArray(), EventHandlerRebindMode.REBIND)
            }
            if (!nonInteractive) {
                tag.viewHandler =
                    newEventHandler(TagsFilterComponent::class.java, "TagsFilterComponent", c, 1728247719, emptyArray(), EventHandlerRebindMode.REBIND)
            }
            tags.child(tagBuilder)
        }
        column.child(tags)
        row.child(column.flexGrow(1f))
        if (showArrow) {
            val arrow = ArrowComponent()
            val arrowBuilder = ArrowComponent.ArrowBuilder(c, 0, 0, arrow)
            arrowBuilder.component = arrow
            arrowBuilder.alignSelf(YogaAlign.CENTER)
            row.child(arrowBuilder)
        }
        val dividerEdges = arrayOf(Edge.TOP)
        // The divider is on the top edge only, and the left padding of 15dip is wider than the
        // 6.5dip on the right.
        return ComponentLayouts.withBackground(
            ComponentLayouts.withDivider(row, c, dividerEdges)
                .paddingDip(Edge.LEFT, 15.0f)
                .paddingDip(Edge.RIGHT, 6.5f)
                .paddingDip(Edge.TOP, if (title.orEmpty().isBlank()) 10.0f else 20.0f)
                .paddingDip(Edge.BOTTOM, 20.0f)
                .focusable(true),
            c, null, 14
        ).build()
    }

    /**
     * Only bit 0, for items, is tracked, so build fails through checkArgs only when tags was never
     * called.
     */
    class TagListFilterBuilder(c: ComponentContext, component: TagsFilterComponent) :
            Component.Builder<TagListFilterBuilder>(c, 0, 0, component) {
        @JvmField
        val propertyNames = arrayOf("items")
        @JvmField
        val definedProps = BitSet(1)
        @JvmField
        val component = component

        init {
            definedProps.clear()
        }

        fun tags(items: List<NamedItem>): TagListFilterBuilder {
            component.items = items
            definedProps.set(0)
            return this
        }

        fun removable(removable: Boolean): TagListFilterBuilder {
            component.removable = removable
            return this
        }

        fun showArrow(showArrow: Boolean): TagListFilterBuilder {
            component.showArrow = showArrow
            return this
        }

        fun itemRemovedHandler(handler: EventHandler<ItemRemovedEvent>?): TagListFilterBuilder {
            component.selectionHandler = handler
            return this
        }

        fun titleRes(id: Int): TagListFilterBuilder {
            // Unlike the other builders in this package, a string that resolves to null is kept as
            // a null title rather than failing, and the title is then not shown.
            val title = mResourceResolver.resolveStringRes(id)
            component.title = title
            return this
        }

        override fun getThis(): TagListFilterBuilder {
            return this
        }

        override fun setComponent(component: Component) = Unit

        override fun build(): Component {
            checkArgs(1, definedProps, propertyNames)
            return component
        }
    }
}
