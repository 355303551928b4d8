/*
 * Lays out a sign-in button as one centered Text node of fixed height; Litho generates the
 * AuthButton builder from this spec, and AuthComponent uses it for every provider button. Label,
 * text color, clickability and rounded background all follow from the props, and clicks go to the
 * caller's buttonClickHandler.
 */
package app.ui.components

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.cytavio.kinoriumapp.R

@LayoutSpec
object AuthButtonSpec {
    /**
     * buttonColor is handed to createButtonBackground as a color resource id, so callers pass
     * R.color ids, not resolved colors. text is a CharSequence so that a SpannableString carrying
     * an icon span can serve as the label, while progressText takes a string resource. When unset,
     * inProgress and disabled are false.
     */
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
        // Litho reserves backgroundColor for the builder's common prop.
        @Prop(optional = true, resType = ResType.COLOR) buttonColor: Int?,
        @Prop(optional = true) inProgress: Boolean,
        @Prop(optional = true) disabled: Boolean,
        @Prop(resType = ResType.STRING) progressText: String,
        @Prop(resType = ResType.STRING) text: CharSequence,
        @Prop buttonClickHandler: EventHandler<ClickEvent>
    ): Component {
        // While inProgress the label becomes progressText. The node is clickable only when it is
        // neither disabled nor in progress. Without a buttonColor, the enabled registration
        // background color is used.
        return Text.create(context)
            .text(if (inProgress) progressText else text)
            .textSizeRes(R.dimen.registration_button_text_size)
            .textColorRes(
                if (disabled) R.color.registration_button_color
                else R.color.registration_button_color_enabled
            )
            .textColorRes(
                if (disabled) R.color.registration_button_color
                else R.color.registration_button_color_enabled
            )
            .alignment(TextAlignment.CENTER)
            .verticalGravity(VerticalGravity.CENTER)
            .clickable(disabled.not() && inProgress.not())
            .heightRes(R.dimen.auth_button_height)
            .background(
                createButtonBackground(
                    buttonColorId = buttonColor ?: R.color.registration_button_background_enabled,
                    context = context.androidContext
                ))
            .clickHandler(buttonClickHandler)
            .build()
    }
}
