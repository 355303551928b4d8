package app.movielist

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import app.movie.ui.MovieTagItem
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import app.compose3.ComponentLayouts

/**
 * Chip for one NamedItem. Excluded items are struck through on a red background, and included
 * items use the accent colour. Litho generates TagComponent from this spec.
 */
@LayoutSpec
object TagComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(optional = true) item: NamedItem?,
        @Prop(optional = true) nonInteractive: Boolean,
        @Prop(optional = true) removable: Boolean,
        @Prop(optional = true) viewHandler: EventHandler<TagViewEvent>?,
    ): Component {
        val row = Row.create(c)
        val textBuilder = Text.create(c)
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
        textBuilder.verticalGravity(VerticalGravity.CENTER)
        textBuilder.minHeightDip(17.0f)
        // A name that is itself Spannable gets a bottom margin of 2 instead of 1.
        val bottomMargin = if (item?.name is Spannable) 2.0f else 1.0f
        var text = textBuilder.marginDip(YogaEdge.BOTTOM, bottomMargin)
        // Non-interactive tags get no view click handler.
        if (!nonInteractive && viewHandler != null) {
            text = text.clickHandler(TagComponent.onViewClick(c))
        }
        row.child(text)
        // A removable tag sends select events when clicked
        val padded = ComponentLayouts.applyIf(row, item != null && removable) {
            it.clickHandler(TagComponent.onSelectClick(c))
        }.paddingDip(YogaEdge.LEFT, 10.0f)
        // Removable tags use 5 end padding instead of 10.
        val endPadding = if (item != null && removable) 5.0f else 10.0f
        var tag = padded.paddingDip(YogaEdge.RIGHT, endPadding).paddingDip(YogaEdge.VERTICAL, 4.5f).marginDip(YogaEdge.RIGHT, 7.5f)
        // The top margin of 10 is added only for a non-null item, on the excluded path here or on
        // the included path below. A null item gets neither colour nor margin.
        if (item != null && item.isExcluded) {
            tag = tag.backgroundRes(R.color.redFilterColor).marginDip(YogaEdge.TOP, 10.0f)
        }
        val background = if (item != null && !item.isExcluded) tag.backgroundAttr(R.attr.colorAccent, 0).marginDip(YogaEdge.TOP, 10.0f) else tag
        // The chip's outline spans all edges in the surface colour, 2dp thick.
        return background.border(
            com.facebook.litho.Border.create(c)
                .color(YogaEdge.ALL, c.androidContext.getColor(app.extension.resolveThemeAttr(R.attr.colorSurface, c.androidContext)))
                .widthDip(YogaEdge.ALL, 2.0f)
                .build()
        ).build()
    }

    // View click. tagItem is always a new MovieTagItem built from fixed values, never from item.
    @OnEvent(ClickEvent::class)
    fun onViewClick(
        c: ComponentContext,
        @FromEvent view: View,
        @Prop(optional = true) item: NamedItem?,
        @Prop(optional = true) viewHandler: EventHandler<TagViewEvent>?,
    ) {
        val tagItem = MovieTagItem("", 0, null, null, null)
        val viewEvent = TagViewEvent()
        viewEvent.view = view
        viewEvent.item = item
        viewEvent.tagItem = tagItem
        viewHandler!!.dispatchEvent(viewEvent)
    }

    // Select click. The handler is only attached when item is non-null and removable.
    @OnEvent(ClickEvent::class)
    fun onSelectClick(
        c: ComponentContext,
        @Prop(optional = true) item: NamedItem?,
        @Prop(optional = true) selectHandler: EventHandler<ItemRemovedEvent>?,
    ) {
        // A null item dispatches nothing.
        if (item != null) {
            val selected = ItemRemovedEvent()
            selected.item = item
            selectHandler!!.dispatchEvent(selected)
        }
    }
}
