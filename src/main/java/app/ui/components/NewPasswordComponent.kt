/*
 * Builds the new-password screen: a description, one password input, a password-rule line and a
 * submit AuthButton, all in one column centred inside a row. The form state and the in-progress
 * flag arrive as props. Password edits and submit clicks go straight to lambda props, so the
 * parent decides what is valid and what submitting does. Whether state.wrongPassword is null
 * controls the error styling of both the input and the rule line under it.
 */
package app.ui.components

import android.text.Layout
import android.widget.EditText

import app.auth2.AuthFormState
import app.extension.createRoundedDrawable

import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R

@LayoutSpec
object NewPasswordComponentSpec {

    /**
     * Dispatched from the AuthButton's buttonClickHandler, with Litho injecting the current
     * onSubmitClick prop.
     */
    @OnEvent(ClickEvent::class)
    fun onSubmitClick(
        context: ComponentContext,
        @Prop onSubmitClick: () -> Unit
    ) {
        // No checks happen here. Readiness reaches AuthButton through disabled(!state.hasReady)
        // and inProgress in onCreateLayout.
        onSubmitClick()
    }

    @OnEvent(TextChangedEvent::class)
    fun onPasswordChanged(
        context: ComponentContext,
        @FromEvent view: EditText,
        @Prop onPasswordChanged: (String) -> Unit
    ) {
        // Sends the full current password text on every change rather than only the edit, so the
        // parent always holds the whole value.
        onPasswordChanged(view.text.toString())
    }

    /**
     * The Row's alignItems(CENTER) centres the column vertically. The column's flexGrow(1f) makes
     * it fill the width, less the horizontal padding.
     */
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
        @Prop state: AuthFormState,
        @Prop inProgress: Boolean,
    ): Component {
        // Only whether this is null matters. Any non-null value turns on error styling: error text
        // colour on the input, an error background, and error colour on the rule line. Its
        // contents are never displayed.
        val invalidPassword = state.wrongPassword
        return Row.create(context)
            .alignItems(YogaAlign.CENTER)
            .background(context.androidContext.createRoundedDrawable(R.color.app_background1, null, 0f))
            .child(Column.create(context)
                .flexGrow(1f)
                .paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)
                .child(Text.create(context)
                    .textColorRes(R.color.auth_description_text_color)
                    .textAlignment(Layout.Alignment.ALIGN_CENTER)
                    .textSizeRes(R.dimen.auth_description_text_size)
                    .textRes(R.string.restore_password_label_input_new_password)
                    .marginDip(YogaEdge.BOTTOM, 40f)
                )
                .child(PasswordFieldComponent.create(context)
                    .textSizeRes(R.dimen.registration_field_text_size)
                    .textChangedEventHandler(NewPasswordComponent.onPasswordChanged(context))
                    .hintColor(context.resources.getColorStateList(R.color.registration_text_input_color, context.androidContext.theme))
                    .textColor(context.resources.getColorStateList(if (invalidPassword != null) R.color.registration_error_color else R.color.registration_text_input_color, context.androidContext.theme))
                    .inputBackground(inputBackground(context, invalidPassword != null))
                    .heightRes(R.dimen.registration_input_height)
                    .hintRes(R.string.login_input_password)
                )
                .child(Text.create(context)
                    .textRes(R.string.error_registration_invalid_password)
                    .marginRes(YogaEdge.TOP, R.dimen.registration_password_description_top_margin)
                    .marginRes(YogaEdge.BOTTOM, R.dimen.registration_password_description_bottom_margin)
                    .paddingRes(YogaEdge.HORIZONTAL, R.dimen.registration_form_input_description_padding)
                    .textSizeRes(R.dimen.registration_password_description_text_size)
                    .textColorRes(when {
                        // The rule line is always rendered and only its colour changes. With
                        // wrongPassword null it shows in the hint colour; with any non-null value
                        // the same text shows in the error colour.
                        invalidPassword != null -> R.color.registration_error_color
                        else -> R.color.registration_password_hint_color
                    })
                )
                .child(AuthButton.create(context)
                    .textRes(R.string.restore_password_button_done)
                    .disabled(!state.hasReady)
                    .progressTextRes(R.string.processing)
                    .inProgress(inProgress)
                    .marginRes(YogaEdge.BOTTOM, R.dimen.registration_button_bottom_margin)
                    .buttonClickHandler(NewPasswordComponent.onSubmitClick(context))
                )
            )
            .build()
    }

}
