/*
 * Renders one filter tag: the item's name, struck through when the item is excluded, on a red or
 * accent background, with a TagBackgroundComponent stretched over it as an absolute overlay. Up to
 * two click handlers are attached. The text gets one unless nonInteractive is set, and it sends a
 * TagViewEvent to viewHandler. The row gets one when the tag is removable and has an item, and it
 * sends an ItemRemovedEvent to selectHandler. Both events are built in dispatchOnEventImpl from
 * the dispatching tag's item. TagBuilder has no setters or prop check, so callers assign the
 * fields directly.
 */
package app.movielist

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import app.layout.TagBackgroundComponent
import app.movie.ui.MovieTagItem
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
import com.facebook.litho.widget.VerticalGravity as Justification
import com.facebook.yoga.YogaEdge as Edge
import com.facebook.yoga.YogaPositionType
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts

class TagComponent : SpecGeneratedComponent("TagComponent") {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @field:ComparableProp(type = 3)
    @JvmField
    var removable = false

    @field:ComparableProp(type = 13)
    @JvmField
    var item: NamedItem? = null

    @field:ComparableProp(type = 3)
    @JvmField
    var nonInteractive = false

    /**
     * Receives the ItemRemovedEvent from the row click; it is only reached when removable is set
     * and item is non-null.
     */
    @JvmField
    var selectHandler: EventHandler<ItemRemovedEvent>? = null

    /**
     * Receives the TagViewEvent from the text click; it is needed whenever nonInteractive is
     * false.
     */
    @JvmField
    var viewHandler: EventHandler<TagViewEvent>? = null

    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, event: Any): Any? {
        when (eventHandler.id) {
            1980033293 -> {
                val click = (event as ClickEvent)
                val c = eventHandler.dispatchInfo.componentContext!!
                val view = click.view
                // The item is taken from the dispatching tag and may be null; it is passed on
                // unchanged.
                val item = (eventHandler.dispatchInfo.hasEventDispatcher as TagComponent).item
                val handler = (c.componentScope as TagComponent?)?.viewHandler
                val tagItem = MovieTagItem("", 0, null, null, null)
                val viewEvent = TagViewEvent()
                viewEvent.view = view
                viewEvent.item = item
                viewEvent.tagItem = tagItem
                // The !! means an interactive tag must have viewHandler set, or a tap on its text
                // throws.
                handler!!.dispatchEvent(viewEvent)
            }
            1252938159 -> {
                event as ClickEvent
                val c = eventHandler.dispatchInfo.componentContext!!
                val item = (eventHandler.dispatchInfo.hasEventDispatcher as TagComponent).item
                val handler = (c.componentScope as TagComponent?)?.selectHandler
                // A null item sends nothing here. The row click that leads here is itself only
                // attached when item is non-null.
                if (item != null) {
                    val selected = ItemRemovedEvent()
                    selected.item = item
                    handler!!.dispatchEvent(selected)
                }
            }
            -1048037474 -> Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, event as ErrorEvent)
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        val item = this.item
        val nonInteractive = this.nonInteractive
        val removable = this.removable
        val row = Row.create(c)
        val textBuilder = TextComponent.create(c)
        // A null item leaves the text empty, but the tag is still laid out with its padding and
        // overlay.
        if (item != null) {
            val builder = SpannableStringBuilder()
            if (item.isExcluded) {
                // Inclusive empty span at the start grows over the name appended below
                builder.setSpan(StrikethroughSpan(), 0, 0, 18)
            }
            builder.append(item.name)
            textBuilder.text(builder)
        }
        textBuilder.textSizeDip(14.0f)
        textBuilder.textColorRes(R.color.black80)
        textBuilder.verticalGravity(Justification.CENTER)
        textBuilder.minHeightDip(17.0f)
        // The bottom margin is 2dip when the name is a Spannable and 1dip otherwise; a null item
        // gives 1dip.
        val bottomMargin = if (item?.name is Spannable) 2.0f else 1.0f
        var text = textBuilder.marginDip(Edge.BOTTOM, bottomMargin)
        // The text click does not depend on item, so with a null item a tap still sends a
        // TagViewEvent whose item is null.
        if (!nonInteractive) {
            text = text.clickHandler(newEventHandler(TagComponent::class.java, "TagComponent", c, 1980033293, emptyArray(), EventHandlerRebindMode.REBIND))
        }
        row.child(text)
        // A removable tag sends select events when clicked
        val padded = ComponentLayouts.applyIf(row, item != null && removable) {
            it.clickHandler(newEventHandler(TagComponent::class.java, "TagComponent", c, 1252938159, emptyArray(), EventHandlerRebindMode.REBIND))
        }.paddingDip(Edge.LEFT, 10.0f)
        // A removable tag with an item gets 5dip of right padding and any other tag gets 10dip;
        // the left padding is always 10dip.
        val endPadding = if (item != null && removable) 5.0f else 10.0f
        var tag = padded.paddingDip(Edge.RIGHT, endPadding).paddingDip(Edge.VERTICAL, 4.5f).marginDip(Edge.RIGHT, 7.5f)
        // Excluded items get the red background and non-excluded items get the accent colour
        // below, each with a 10dip top margin. A null item gets neither a background nor a top
        // margin.
        if (item != null && item.isExcluded) {
            tag = tag.backgroundRes(R.color.redFilterColor).marginDip(Edge.TOP, 10.0f)
        }
        val background = if (item != null && !item.isExcluded) tag.backgroundAttr(R.attr.colorAccent).marginDip(Edge.TOP, 10.0f) else tag
        val tagBackground = TagBackgroundComponent()
        val tagBackgroundBuilder = TagBackgroundComponent.TagBackgroundBuilder(c, 0, 0, tagBackground)
        tagBackgroundBuilder.component = tagBackground
        val resolver = c.resourceResolver
        // The overlay takes the surface colour attribute, with 0 as the fallback, and a 2dip
        // thickness converted to pixels.
        tagBackground.color = resolver.resolveColorAttr(R.attr.colorSurface, 0)
        tagBackground.thickness = resolver.dipsToPixels(2.0f)
        // Absolute positioning with 0 on every edge stretches the overlay over the whole tag,
        // padding included.
        background.child(tagBackgroundBuilder.positionType(YogaPositionType.ABSOLUTE).positionPx(Edge.ALL, 0))
        return background.build()
    }

    /**
     * build returns the lateinit component, so that field must be assigned before the builder is
     * built or added as a child.
     */
    class TagBuilder(c: ComponentContext, r: Int, s: Int, p: Component) : Component.Builder<TagBuilder>(c, r, s, p) {
        lateinit var component: TagComponent

        override fun getThis(): TagBuilder = this

        override fun build(): Component = component

        override fun setComponent(component: Component) = Unit
    }
}
