/*
 * Builds a Litho confirmation sheet with a centered message, a red unsubscribe row and a cancel
 * row, and reports the user's choice through onResult. Builder fills the two props on a new
 * component and marks one bit for each, and build checks both bits before returning that same
 * instance. onCreateLayout attaches click handlers tagged with integer ids. dispatchOnEventImpl
 * matches those ids and calls onResult with true for unsubscribe and false for cancel.
 */
package app.eventlist.ui

import app.litho.applyClickableStyle
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R
import java.util.BitSet

class ConfirmUnsubscribeComponent constructor() : SpecGeneratedComponent("ConfirmUnsubscribeComponent") {
    /**
     * Message for the top row, read in onCreateLayout, which throws
     * UninitializedPropertyAccessException if it was never assigned.
     */
    @field:Comparable(type = 13)
    lateinit var text: String

    /**
     * Called with true from the unsubscribe row and false from the cancel row, and never for other
     * events.
     */
    @field:Comparable(type = 13)
    lateinit var onResult: (Boolean) -> Unit

    public override fun dispatchOnEventImpl(
        event: EventHandler<*>,
        eventState: Any
    ): Any? {
        // Each id here must equal the id given to newEventHandler in onCreateLayout, and an
        // unknown id does nothing and returns null. The click branches read onResult from the
        // component stored in the dispatch info, not from this.
        return when (event.id) {
            // Cancel button
            -1118622769 -> {
                eventState as ClickEvent?
                val _this = event.dispatchInfo.hasEventDispatcher as app.eventlist.ui.ConfirmUnsubscribeComponent
                _this.onResult.invoke(false)
                null
            }
            -1048037474 -> {
                // Forwards the ErrorEvent through the context from the dispatch info, and the !!
                // throws NullPointerException if that context is null.
                Component.dispatchErrorEvent(event.dispatchInfo.componentContext!!, eventState as ErrorEvent)
                null
            }
            // Unsubscribe button
            -256462297 -> {
                eventState as ClickEvent?
                val _this = event.dispatchInfo.hasEventDispatcher as app.eventlist.ui.ConfirmUnsubscribeComponent
                _this.onResult.invoke(true)
                null
            }
            else -> null
        }
    }

    public override fun onCreateLayout(
        c: ComponentContext
    ): Component {
        val text: String = text
        // Children stack top to bottom as message, unsubscribe, cancel, and each row keeps the
        // bottom-sheet minimum height.
        return Column.create(c)
        .child(Text.create(c).text(text).textSizeSp(15f).textColorAttr(R.attr.colorCustomText1).minHeightRes(R.dimen.bottom_sheet_item_min_height).paddingDip(YogaEdge.ALL, 15f).alignment(TextAlignment.CENTER).verticalGravity(VerticalGravity.CENTER).backgroundAttr(R.attr.colorSurface))
        .child((Text.create(c).textRes(R.string.button_unsubscribe).textSizeSp(17f).textColorRes(R.color.redStatusColor).minHeightRes(R.dimen.bottom_sheet_item_min_height).verticalGravity(VerticalGravity.CENTER).paddingDip(YogaEdge.HORIZONTAL, 15f).applyClickableStyle(c) as Text.Builder).clickHandler(Component.newEventHandler<ClickEvent>(ConfirmUnsubscribeComponent::class.java, "ConfirmUnsubscribeComponent", c, -256462297, emptyArray(), EventHandlerRebindMode.REBIND))).child((Text.create(c).textRes(R.string.alert_button_cancel).textSizeSp(17f).textColorAttr(R.attr.colorOnSurface).minHeightRes(R.dimen.bottom_sheet_item_min_height).verticalGravity(VerticalGravity.CENTER).paddingDip(YogaEdge.HORIZONTAL, 15f).applyClickableStyle(c) as Text.Builder).clickHandler(Component.newEventHandler<ClickEvent>(ConfirmUnsubscribeComponent::class.java, "ConfirmUnsubscribeComponent", c, -1118622769, emptyArray(), EventHandlerRebindMode.REBIND))).build()
    }

    class Builder constructor(
        c: ComponentContext,
        component: app.eventlist.ui.ConfirmUnsubscribeComponent
    ) : Component.Builder<Builder>(c, 0, 0, component) {
        /**
         * Names are indexed like the bits, with onResult at bit 0 and text at bit 1, so checkArgs
         * can name whichever prop is missing.
         */
        val REQUIRED_PROPS_NAMES: Array<String> = arrayOf("onResult", "text")
        val requiredProps: BitSet = BitSet(2)
        val component: app.eventlist.ui.ConfirmUnsubscribeComponent
        private val REQUIRED_PROPS_COUNT: Int = 2

        init {
            this.component = component
            requiredProps.clear()
        }

        fun text(text: String): Builder {
            component.text = text
            requiredProps.set(1)
            return this
        }

        fun onResult(onResult: (Boolean) -> Unit): Builder {
            component.onResult = onResult
            requiredProps.set(0)
            return this
        }

        public override fun getThis(): Builder {
            return this
        }

        /**
         * Ignored, so the builder keeps the component passed to its constructor.
         */
        override fun setComponent(component: Component) = Unit

        public override fun build(): Component {
            // If only text was set, bit 0 is clear and checkArgs fails naming onResult. With both
            // set, the prepared component is returned as is.
            checkArgs(REQUIRED_PROPS_COUNT, requiredProps, REQUIRED_PROPS_NAMES)
            return component
        }
    }

    companion object {
        /**
         * Each call makes a fresh component, so props from one builder never reach another.
         */
        @JvmStatic
        fun create(c: ComponentContext): Builder = Builder(c, ConfirmUnsubscribeComponent())
    }
}
