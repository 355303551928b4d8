/*
 * Builds the login screen as a Litho layout: a logo, email and password inputs, a submit button
 * and a restore-password link, stacked in one column. The layout only renders what it is given. It
 * takes the form state and an in-progress flag as props, and every text change and submit click is
 * passed on to lambda props from the parent, which keeps the real values. Litho generates a
 * LoginComponent class from this spec, and calls such as LoginComponent.onEmailChanged(context)
 * connect each child's events back to the annotated methods here. The restore-password link
 * navigates on its own through the Navigation controller.
 */
package app.ui.components

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.navigation.Navigation

import app.auth2.AuthFormState
import app.extension.createRoundedDrawable

import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.InvisibleEvent
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.TextInput
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R

@LayoutSpec
object LoginComponentSpec {

    /**
     * Attached to the submit Text through clickHandler. Litho injects the onSubmitClick prop when
     * it dispatches the event, so the lambda from the latest render is the one called.
     */
    @OnEvent(ClickEvent::class)
    fun onSubmitClick(
        context: ComponentContext,
        @Prop onSubmitClick: () -> Unit
    ) {
        // This method does no checking of its own. The button is enabled only when state.hasReady
        // is true and inProgress is false; for example, hasReady=true with inProgress=true gives
        // enabled=false.
        onSubmitClick()
    }

    @OnEvent(TextChangedEvent::class)
    fun onPasswordChanged(
        context: ComponentContext,
        @FromEvent view: EditText,
        @Prop onPasswordChanged: (String) -> Unit
    ) {
        // Reads the whole current text of the EditText, not just the change, so the parent always
        // gets the full password string; clearing the field sends an empty string.
        onPasswordChanged(view.text.toString())
    }

    @OnEvent(TextChangedEvent::class)
    fun onEmailChanged(
        context: ComponentContext,
        @FromEvent view: EditText,
        @Prop onEmailChanged: (String) -> Unit
    ) {
        // Like the password handler, this sends the complete email text on every change, so the
        // parent never has to merge partial edits.
        onEmailChanged(view.text.toString())
    }

    @OnEvent(ClickEvent::class)
    fun onForgetPasswordButtonClick(
        context: ComponentContext,
        @FromEvent view: View
    ) {
        // findNavController walks up from the clicked view to find its NavController, so this
        // component must be hosted inside a navigation host. The three nulls leave arguments, nav
        // options and navigator extras at their defaults.
        Navigation.findNavController(view).navigate(R.id.forgetPasswordFragment, null, null, null)
    }

    // Moves the focus to the text input registered under "textInputKey".
    @OnEvent(InvisibleEvent::class)
    fun onInvisible(c: ComponentContext) {
        // Wired to the root Column's invisibleHandler in onCreateLayout, so it runs when the whole
        // form leaves the visible area.
        TextInput.requestFocus(c, "textInputKey")
    }

    /**
     * Spare height is shared 2.2:1 between the logo (flex 2.2) and the restore link (flex 1). The
     * inputs and the submit button set flexShrink(0f), so they keep their fixed heights. The
     * submit label switches to the entering text while inProgress is true, and its text colour
     * switches to the enabled colour when state.hasReady is true.
     */
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
        @Prop state: AuthFormState,
        @Prop inProgress: Boolean,
    ): Component = Column.create(context)
        .background(context.androidContext.createRoundedDrawable(R.color.app_background1, null, 0f))
        .focusable(true)
        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)
        .child(
            Row.create(context)
                .flex(-1f)
        )
        .child(
            Image.create(context)
                .drawableRes(R.drawable.cytavio_logo)
                .flex(2.2f)
                .scaleType(ImageView.ScaleType.CENTER)
        )
        .child(ClearableTextInput
            .create(context)
            .textSizeRes(R.dimen.registration_field_text_size)
            .flexShrink(0f)
            .hintColorStateList(ColorStateLists.getTextInputColors(context))
            .textColorStateList(ColorStateLists.getTextInputColors(context))
            .heightRes(R.dimen.registration_input_height)
            .hintRes(R.string.login_input_email)
            .textChangedEventHandler(LoginComponent.onEmailChanged(context))
            .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .inputBackground(inputBackground(context, false))
        )
        .child(PasswordFieldComponent.create(context)
            .flexShrink(0f)
            .inputBackground(inputBackground(context, false))
            .textSizeRes(R.dimen.registration_field_text_size)
            .textChangedEventHandler(LoginComponent.onPasswordChanged(context))
            .hintColor(ColorStateLists.getTextInputColors(context))
            .textColor(ColorStateLists.getTextInputColors(context))
            .heightRes(R.dimen.registration_input_height)
            .hintRes(R.string.login_input_password)
        )
        .child(Text.create(context)
            .flexShrink(0f)
            .textRes(
                if (inProgress) R.string.login_entering else R.string.registration_button_done
            )
            .textSizeRes(R.dimen.registration_button_text_size)
            .textColorRes(if (state.hasReady) R.color.registration_button_color_enabled else R.color.registration_button_color)
            .alignment(TextAlignment.CENTER)
            .verticalGravity(VerticalGravity.CENTER)
            .background(createButtonBackground(R.color.registration_button_background_enabled, context.androidContext))
            .enabled(state.hasReady && !inProgress)
            .clickHandler(LoginComponent.onSubmitClick(context))
            .heightRes(R.dimen.auth_button_height)
            .marginDip(YogaEdge.TOP, 32f)
        )
        .child(Text.create(context)
            .flex(1f)
            .minHeightDip(30f)
            .focusable(true)
            .textRes(R.string.login_button_restore_password)
            .alignment(TextAlignment.CENTER)
            .verticalGravity(VerticalGravity.CENTER)
            .marginDip(YogaEdge.VERTICAL, 8f)
            .textColorStateList(context.androidContext.agreementTextColors())
            .textSizeRes(R.dimen.auth_i_have_an_account_text_size)
            .clickHandler(LoginComponent.onForgetPasswordButtonClick(context))
        )
        .invisibleHandler(LoginComponent.onInvisible(context))
        .build()

}
