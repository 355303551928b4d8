package app.ui.components

import android.text.InputType
import android.text.Layout
import app.auth2.AuthFormState
import app.extension.createRoundedDrawable
import app.ui.components.InputFieldHelper.createErrorMessage
import app.ui.components.InputFieldHelper.getInputTextColor
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.i1_2
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.n_2
import com.facebook.litho.q4_2
import com.facebook.litho.v4_2
import com.facebook.litho.x5_2
import com.cytavio.kinoriumapp.R
import ec.d_2
import java.util.BitSet
import app.layout.f1_2
import app.layout.g1_2
import app.layout.h1_2
import app.layout.k1_2
import app.layout.q1_2

class VkEnterCredentialsComponent : v4_2("VkEnterCredentialsComponent") {

    @JvmField
    @field:ab.a_2(type = 3)
    var inProgress: Boolean = false

    @field:ab.a_2(type = 13)
    lateinit var onEmailChanged: (String) -> Unit

    @field:ab.a_2(type = 13)
    lateinit var onPasswordChanged: (String) -> Unit

    @field:ab.a_2(type = 13)
    lateinit var onSubmitClick: () -> Unit

    @field:ab.a_2(type = 13)
    lateinit var state: AuthFormState

    /**
     * Ids map to email change, submit and password change. Each must match the id given to
     * Component.B in o0. Callbacks come from the component in dispatchInfo.a.
     */
    override fun Z(eventHandler: EventHandler<*>, eventState: Any?): Any? {
        when (eventHandler.id) {
            -1511968009 -> {
                // The whole current text is sent on every change. This component keeps none of it,
                // so the field values live in the caller's state.
                val textChangedEvent = eventState as h1_2
                val component = eventHandler.dispatchInfo.a as VkEnterCredentialsComponent
                val view = textChangedEvent.a
                component.onEmailChanged(view.text.toString())
            }
            -1048037474 -> l0_2.d(eventHandler.dispatchInfo.b, eventState as l1_2)
            506555633 -> {
                val component = eventHandler.dispatchInfo.a as VkEnterCredentialsComponent
                component.onSubmitClick()
            }
            1970437050 -> {
                val textChangedEvent = eventState as h1_2
                val component = eventHandler.dispatchInfo.a as VkEnterCredentialsComponent
                val view = textChangedEvent.a
                component.onPasswordChanged(view.text.toString())
            }
        }
        return null
    }

    override fun o0(c: ComponentContext): Component {
        val state = state
        val inProgress = inProgress
        val rowBuilder = q4_2.b_2.a(c)
        val androidContext = c.androidContext
        val card = rowBuilder.b(createRoundedDrawable(androidContext)) as q4_2.a_2
        // An empty component stands in when there are no errors, so card.D always gets a child.
        val overlay: v4_2 = if (state.hasErrors) {
            AuthOverlayComponent.create(c).w().build()
        } else {
            x5_2.E0(c).B(i1_2()).build()
        }
        card.D(overlay)
        card.c.g0().m(100.0f)
        val container = card.A()
        val containerComponent = container.d
        containerComponent.B = 3

        val column = n_2.b_2.a(c).A().r(d_2.HORIZONTAL, R.dimen.auth_horizontal_padding)
        val description = f1_2.E0(c)
        description.E(R.color.auth_description_text_color)
        description.d.a0 = Layout.Alignment.ALIGN_CENTER
        description.G(R.dimen.auth_description_text_size)
        description.F(R.string.registration_label_choose_email_and_password)
        column.D(description.q(d_2.BOTTOM, 40.0f).build())

        // A null error means the email is valid. A non-null one turns the text and underline red
        // and shows a message below.
        val emailError = state.wrongEmail
        val emailColumn = n_2.b_2.a(c).A()
        val textInput = k1_2()
        val textInputBuilder = k1_2.a_2(c, 0, 0, textInput)
        textInputBuilder.d = textInput
        textInputBuilder.e = c
        val inputBuilder = textInputBuilder.A()
        com.cytavio.kinoriumapp.R = inputBuilder.a.e(R.dimen.registration_field_text_size)
        // The first color never shows an error. The second follows emailError, like the hint and
        // password colors on the password field.
        inputBuilder.d.G = c.getInputTextColor(false)
        inputBuilder.d.Q = c.getInputTextColor(emailError != null)
        val sizedInputBuilder = inputBuilder.s(R.dimen.registration_input_height)
        sizedInputBuilder.d.F = sizedInputBuilder.a.f(R.string.login_input_email)
        sizedInputBuilder.d.K = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        sizedInputBuilder.d.U = Component.B(VkEnterCredentialsComponent::class.java, "VkEnterCredentialsComponent", c, -1511968009, null)
        sizedInputBuilder.d.I = createInputUnderline(c, emailError != null)
        emailColumn.D(sizedInputBuilder.build())
        // an error without its own message falls back to the generic one
        val emailMessage = if (emailError != null) {
            emailError.message ?: c.getString(R.string.error_login_invalid_email)
        } else {
            null
        }
        // With a null message an empty component is added, so the column keeps the same children
        // either way.
        emailColumn.D(c.createErrorMessage(emailMessage))
        column.D(emailColumn.d)

        val passwordError = state.wrongPassword
        val passwordColumn = n_2.b_2.a(c)
        val passwordBuilder = PasswordFieldComponent.create(c).A()
            .s(R.dimen.registration_input_height)
        passwordBuilder
            .setUnderlineColor(createInputUnderline(c, passwordError != null))
            .setInputTextSize(R.dimen.registration_field_text_size)
            .setHintColor(c.getInputTextColor(false))
            .setPasswordColor(c.getInputTextColor(passwordError != null))
            .setTextChangeHandler(Component.B(VkEnterCredentialsComponent::class.java, "VkEnterCredentialsComponent", c, 1970437050, null))
            .setHint(R.string.login_input_password)
        passwordColumn.D(passwordBuilder.build())
        // This mirrors the email fallback, using the generic invalid password text.
        val passwordMessage = if (passwordError != null) {
            passwordError.message ?: c.getString(R.string.error_registration_invalid_password)
        } else {
            null
        }
        passwordColumn.D(c.createErrorMessage(passwordMessage))
        column.D(passwordColumn.d)

        val hasReady = state.hasReady
        val button = f1_2.E0(c).A()
            .r(d_2.BOTTOM, R.dimen.registration_button_bottom_margin)
            .r(d_2.TOP, R.dimen.registration_button_bottom_margin)
        // While a request runs, the label changes to the entering text. It switches back once
        // inProgress is false.
        button.F(if (inProgress) R.string.login_entering else R.string.import_button_next)
        button.G(R.dimen.registration_button_text_size)
        // The text color follows only hasReady, not inProgress.
        button.E(if (hasReady) R.color.registration_button_color_enabled else R.color.registration_button_color)
        button.E(if (hasReady) R.color.registration_button_color_enabled else R.color.registration_button_color)
        button.d.A = g1_2.CENTER
        button.d.g0 = q1_2.CENTER
        // This flag is true only when the form is ready and no submission is in progress.
        val sizedButton = button.j(hasReady && !inProgress).s(R.dimen.auth_button_height)
        val buttonContext = c.androidContext
        column.C(
            sizedButton.b(createButtonBackground(R.color.registration_button_background_enabled, buttonContext))
                .h(Component.B(VkEnterCredentialsComponent::class.java, "VkEnterCredentialsComponent", c, 506555633, null))
        )
        container.D(column.d)
        return containerComponent
    }

    class Builder(context: ComponentContext, @JvmField val component: VkEnterCredentialsComponent) :
        Component.Builder<Builder>(context, 0, 0, component) {

        @JvmField
        val requiredPropNames = arrayOf("inProgress", "onEmailChanged", "onPasswordChanged", "onSubmitClick", "state")

        @JvmField
        val requiredProps = BitSet(5)

        init {
            requiredProps.clear()
        }

        override fun build(): Component {
            Component.Builder.g(5, requiredProps, requiredPropNames)
            return component
        }

        override fun n(): Builder = this
    }
}
