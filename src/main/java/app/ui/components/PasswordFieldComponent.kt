package app.ui.components

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.EditText
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.FocusChangedEvent
import com.facebook.litho.Row
import com.facebook.litho.StateValue
import com.facebook.litho.VisibleEvent
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.annotations.State
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.TextInput
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.cytavio.kinoriumapp.R

@LayoutSpec(events = [TextChangedEvent::class])
object PasswordFieldComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(resType = ResType.STRING) hint: String,
        @Prop hintColor: ColorStateList?,
        @Prop inputBackground: Drawable,
        @Prop textColor: ColorStateList?,
        @Prop(resType = ResType.DIMEN_TEXT) textSize: Int,
        @State passwordVisible: Boolean,
        @State focused: Boolean,
        @State hasText: Boolean,
    ): Component {
        val row = Row.create(c)
            .child(
                TextInput.create(c)
                    .flexGrow(1f)
                    .key("textInputKey")
                    .paddingDip(YogaEdge.VERTICAL, 8f)
                    .paddingDip(YogaEdge.HORIZONTAL, 4f)
                    .textSizePx(textSize)
                    .hintColorStateList(hintColor)
                    .textColorStateList(textColor)
                    .hint(hint)
                    // The input type is 129 (TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD) while
                    // hidden and 145 (TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) once visibility is toggled on.
                    .inputType((if (passwordVisible) 144 else 128) or 1)
                    .textChangedEventHandler(PasswordFieldComponent.onTextChanged(c))
                    .focusChangeHandler(PasswordFieldComponent.onFocusChanged(c))
                    .inputBackground(inputBackground)
                    .visibleHandler(PasswordFieldComponent.onInputVisible(c))
            )
        // Applied only on API 26 (Android O) and above; older devices get the plain layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val icons = Row.create(c)
                .positionType(YogaPositionType.ABSOLUTE)
                .positionDip(YogaEdge.END, 0f)
                .paddingDip(YogaEdge.HORIZONTAL, 2f)
                .paddingDip(YogaEdge.VERTICAL, 8f)
            // The clear icon needs both text and focus. An empty focused field shows only the
            // visibility toggle.
            if (hasText && focused) {
                icons.child(
                    Image.create(c)
                        .widthDip(18f)
                        .heightDip(18f)
                        .drawableRes(R.drawable.ic_clear_field)
                        .marginRes(YogaEdge.END, R.dimen.clear_password_end_margin)
                        .clickHandler(PasswordFieldComponent.onClearClick(c))
                )
            }
            if (focused) {
                icons.child(
                    Image.create(c)
                        .widthDip(18f)
                        .heightDip(18f)
                        .drawableRes(if (passwordVisible) R.drawable.ic_password_visible else R.drawable.ic_password_invisible)
                        .clickHandler(PasswordFieldComponent.onVisibilityClick(c))
                )
            }
            row.child(icons)
        }
        return row.build()
    }

    // clears the text field through its "textInputKey" trigger
    @OnEvent(ClickEvent::class)
    fun onClearClick(c: ComponentContext) {
        TextInput.setText(c, "textInputKey", "")
    }

    // Toggles visibility, which switches the input type on the next layout.
    @OnEvent(ClickEvent::class)
    fun onVisibilityClick(c: ComponentContext) {
        PasswordFieldComponent.updatePasswordVisibilityAsync(c)
    }

    @OnEvent(VisibleEvent::class)
    fun onInputVisible(c: ComponentContext, @FromEvent content: Any?) {
        (content as? EditText)?.setPrivateImeOptions("nm,com.google.android.inputmethod.latin.noMicrophoneKey")
    }

    // Each focus change event flips focused once.
    @OnEvent(FocusChangedEvent::class)
    fun onFocusChanged(c: ComponentContext) {
        PasswordFieldComponent.updateFocusedStateAsync(c)
    }

    @OnEvent(TextChangedEvent::class)
    fun onTextChanged(c: ComponentContext, @FromEvent view: EditText, @FromEvent text: String) {
        // An empty string gives false, so clearing the field resets hasText.
        PasswordFieldComponent.updateHasTextAsync(c, text.isNotEmpty())
        PasswordFieldComponent.dispatchTextChangedEvent(PasswordFieldComponent.getTextChangedEventHandler(c), view, text)
    }

    @OnUpdateState
    fun updatePasswordVisibility(passwordVisible: StateValue<Boolean>) {
        passwordVisible.set(passwordVisible.get() != true)
    }

    @OnUpdateState
    fun updateFocusedState(focused: StateValue<Boolean>) {
        focused.set(focused.get() != true)
    }

    @OnUpdateState
    fun updateHasText(hasText: StateValue<Boolean>, @Param newHasText: Boolean) {
        hasText.set(newHasText)
    }
}
