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

/**
 * Компонент ввода текста с кнопкой очистки.
 */
@LayoutSpec(events = [TextChangedEvent::class])
object ClearableTextInputSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop(resType = ResType.STRING) hint: String,
        @Prop hintColorStateList: ColorStateList?,
        @Prop inputBackground: Drawable,
        @Prop inputType: Int,
        @Prop textColorStateList: ColorStateList?,
        @Prop textSizeRes: Int,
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
                    .textSizeRes(textSizeRes)
                    .hintColorStateList(hintColorStateList)
                    .textColorStateList(textColorStateList)
                    .hint(hint)
                    .inputBackground(inputBackground)
                    // Text changes update hasText and are forwarded to the owner's handler.
                    .textChangedEventHandler(ClearableTextInput.onTextChanged(c))
                    .focusChangeHandler(ClearableTextInput.onFocusChanged(c))
                    .inputType(inputType)
                    .visibleHandler(ClearableTextInput.onInputVisible(c))
            )
        // The clear button is only shown on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            row.child(
                Row.create(c)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionDip(YogaEdge.END, 0f)
                    .paddingDip(YogaEdge.VERTICAL, 8f)
                    .paddingDip(YogaEdge.HORIZONTAL, 4f)
                    // the clear button is only visible while the focused field has text
                    .alpha(if (focused && hasText) 1f else 0f)
                    .child(
                        Image.create(c)
                            .widthDip(18f)
                            .heightDip(18f)
                            .drawableRes(R.drawable.ic_clear_field)
                            .clickHandler(ClearableTextInput.onClearClick(c))
                    )
            )
        }
        return row.build()
    }

    // Очищает текст вложенного поля ввода по ключу "textInputKey".
    @OnEvent(ClickEvent::class)
    fun onClearClick(c: ComponentContext) {
        TextInput.setText(c, "textInputKey", "")
    }

    @OnEvent(VisibleEvent::class)
    fun onInputVisible(c: ComponentContext, @FromEvent content: Any?) {
        (content as? EditText)?.setPrivateImeOptions("nm,com.google.android.inputmethod.latin.noMicrophoneKey")
    }

    @OnEvent(FocusChangedEvent::class)
    fun onFocusChanged(c: ComponentContext, @FromEvent hasFocus: Boolean) {
        ClearableTextInput.updateFocusedStateAsync(c, hasFocus)
    }

    @OnEvent(TextChangedEvent::class)
    fun onTextChanged(c: ComponentContext, @FromEvent view: EditText, @FromEvent text: String) {
        // Any non-empty text counts, including text made only of spaces.
        ClearableTextInput.updateHasTextStateAsync(c, text.isNotEmpty())
        ClearableTextInput.dispatchTextChangedEvent(ClearableTextInput.getTextChangedEventHandler(c), view, text)
    }

    @OnUpdateState
    fun updateFocusedState(focused: StateValue<Boolean>, @Param newFocused: Boolean) {
        focused.set(newFocused)
    }

    @OnUpdateState
    fun updateHasTextState(hasText: StateValue<Boolean>, @Param newHasText: Boolean) {
        hasText.set(newHasText)
    }
}
