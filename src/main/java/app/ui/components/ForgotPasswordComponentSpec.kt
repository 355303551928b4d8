package app.ui.components

import android.text.Layout
import android.text.InputType
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import app.auth2.AuthFormState
import app.extension.createRoundedDrawable
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EmptyComponent
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R

/**
 * Litho generates ForgotPasswordComponent from this spec: the e-mail field with its error line
 * and the submit button, under the loading overlay while a request runs.
 */
@LayoutSpec
object ForgotPasswordComponentSpec {

    @OnEvent(TextChangedEvent::class)
    fun onEmailChanged(
        c: ComponentContext,
        @FromEvent view: EditText,
        @Prop onEmailChanged: (String) -> Unit
    ) {
        // Each change passes the field's full current text, not just the edited part.
        onEmailChanged(view.text.toString())
    }

    @OnEvent(ClickEvent::class)
    fun onSubmitClick(
        c: ComponentContext,
        @Prop onSubmitClick: () -> Unit
    ) {
        // This is the submit button's click handler. Whether a click gets here depends on
        // the enabled flag passed to the button.
        onSubmitClick()
    }

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop state: AuthFormState,
        @Prop inProgress: Boolean,
    ): Component {
        val isEnabled = state.hasReady
        val androidContext = c.androidContext
        val root = Column.create(c).background(androidContext.createRoundedDrawable(R.color.app_background1, null, 0.0f))
        val overlay: Component
        // The loading overlay is shown only while a request runs. Otherwise an empty
        // component takes its place, so the overlay is always the root's first child.
        if (inProgress) {
            overlay = AuthOverlayComponent.create(c).build()
        } else {
            overlay = EmptyComponent()
        }
        root.child(overlay)

        val content = Column.create(c).flexGrow(1.0f)
            .paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)
        val topFiller = Row.create(c)
        content.child(topFiller)

        val description = Text.create(c)
        description.textColorRes(R.color.auth_description_text_color)
        description.textAlignment(Layout.Alignment.ALIGN_CENTER)
        description.textSizeRes(R.dimen.auth_description_text_size)
        description.textRes(R.string.restore_password_label_input_email)
        description.verticalGravity(VerticalGravity.CENTER)
        content.child(description.flexGrow(1.0f))

        // A non-null emailError switches the text color, the input background and the error line
        // below the field.
        val wrongEmail = state.wrongEmail
        val emailSection = Column.create(c)
        val emailInput = ClearableTextInput.create(c)
        emailInput.textSizeRes(R.dimen.registration_field_text_size)
        emailInput.hintColorStateList(
            ResourcesCompat.getColorStateList(c.resources, R.color.registration_text_input_color, c.androidContext.theme)
        )
        emailInput.textColorStateList(
            ResourcesCompat.getColorStateList(
                c.resources,
                if (wrongEmail != null) {
                    R.color.registration_error_color
                } else {
                    R.color.registration_text_input_color
                },
                c.androidContext.theme
            )
        )
        val sizedInput = emailInput.heightRes(R.dimen.registration_input_height)
        sizedInput.hintRes(R.string.restore_password_input_email)
        sizedInput.inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        sizedInput.textChangedEventHandler(ForgotPasswordComponent.onEmailChanged(c))
        sizedInput.inputBackground(inputBackground(c, wrongEmail != null))
        emailSection.child(sizedInput)

        val errorMessage: String? = if (wrongEmail != null) {
            // If the error has no message of its own, the generic invalid-email string is shown.
            wrongEmail.message ?: c.getString(R.string.error_registration_invalid_email)
        } else {
            null
        }
        val errorText: Component
        if (errorMessage == null) {
            // With no error an empty component fills the slot, so emailSection always has two
            // children.
            errorText = EmptyComponent()
        } else {
            val errorBuilder = Text.create(c)
            errorBuilder.text(errorMessage)
            val sizedError = errorBuilder
                .heightRes(R.dimen.registration_error_height)
                .paddingRes(YogaEdge.HORIZONTAL, R.dimen.registration_form_input_description_padding)
            sizedError.textColorRes(R.color.registration_error_color)
            sizedError.textSizeRes(R.dimen.registration_error_text_size)
            errorText = sizedError.build()
        }
        emailSection.child(errorText)
        content.child(emailSection)

        val button = Text.create(c).marginRes(YogaEdge.VERTICAL, R.dimen.registration_button_bottom_margin)
        // The label reads "processing" while a request runs and "next" otherwise.
        button.textRes(
            if (inProgress) {
                R.string.processing
            } else {
                R.string.import_button_next
            }
        )
        button.textSizeRes(R.dimen.registration_button_text_size)
        button.textColorRes(
            if (isEnabled) {
                R.color.registration_button_color_enabled
            } else {
                R.color.registration_button_color
            }
        )
        button.textColorRes(
            if (isEnabled) {
                R.color.registration_button_color_enabled
            } else {
                R.color.registration_button_color
            }
        )
        button.alignment(TextAlignment.CENTER)
        button.verticalGravity(VerticalGravity.CENTER)
        // The flag passed here is true only when submit is enabled and no request is in progress.
        val sizedButton = button.enabled(isEnabled && !inProgress).heightRes(R.dimen.auth_button_height)
        content.child(
            sizedButton
                .background(createButtonBackground(R.color.registration_button_background_enabled, c.androidContext))
                .clickHandler(ForgotPasswordComponent.onSubmitClick(c))
                .key("password")
        )
        // This grows with weight 1, like the description above, so the button sits between two
        // flexible areas.
        content.child(Row.create(c).flexGrow(1.0f))
        root.child(content)
        return root.build()
    }
}
