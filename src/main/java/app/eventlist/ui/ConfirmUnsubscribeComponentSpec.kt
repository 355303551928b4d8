package app.eventlist.ui

import app.litho.applyClickableStyle
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R

/**
 * Bottom-sheet prompt that reports the user's choice through onResult: true for unsubscribe, false
 * for cancel.
 */
@LayoutSpec
object ConfirmUnsubscribeComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop text: String): Component {
        // Children stack top to bottom: the message, the red unsubscribe action, then cancel. All
        // three share the bottom-sheet minimum row height.
        return Column.create(c)
            .child(Text.create(c).text(text).textSizeSp(15f).textColorAttr(R.attr.colorCustomText1).minHeightRes(R.dimen.bottom_sheet_item_min_height).paddingDip(YogaEdge.ALL, 15f).alignment(TextAlignment.CENTER).verticalGravity(VerticalGravity.CENTER).backgroundAttr(R.attr.colorSurface))
            .child((Text.create(c).textRes(R.string.button_unsubscribe).textSizeSp(17f).textColorRes(R.color.redStatusColor).minHeightRes(R.dimen.bottom_sheet_item_min_height).verticalGravity(VerticalGravity.CENTER).paddingDip(YogaEdge.HORIZONTAL, 15f).applyClickableStyle(c) as Text.Builder).clickHandler(ConfirmUnsubscribeComponent.onUnsubscribeClick(c)))
            .child((Text.create(c).textRes(R.string.alert_button_cancel).textSizeSp(17f).textColorAttr(R.attr.colorOnSurface).minHeightRes(R.dimen.bottom_sheet_item_min_height).verticalGravity(VerticalGravity.CENTER).paddingDip(YogaEdge.HORIZONTAL, 15f).applyClickableStyle(c) as Text.Builder).clickHandler(ConfirmUnsubscribeComponent.onCancelClick(c)))
            .build()
    }

    // Unsubscribe button
    @OnEvent(ClickEvent::class)
    fun onUnsubscribeClick(c: ComponentContext, @Prop onResult: (Boolean) -> Unit) {
        onResult(true)
    }

    // Cancel button
    @OnEvent(ClickEvent::class)
    fun onCancelClick(c: ComponentContext, @Prop onResult: (Boolean) -> Unit) {
        onResult(false)
    }
}
