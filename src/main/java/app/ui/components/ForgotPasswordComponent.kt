package app.ui.components

import android.text.Layout
import android.text.InputType
import app.auth.AuthSupplier
import app.auth2.AuthFormState
import app.backgrounds.AuthBackgrounds
import app.wrappers.FieldUpdateHandler
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.i1_2
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.x5_2
import com.cytavio.kinoriumapp.R
import app.layout.f1_2
import app.layout.g1_2
import app.layout.h1_2
import app.layout.q1_2
import java.util.BitSet

class ForgotPasswordComponent : SpecGeneratedComponent("ForgotPasswordComponent") {

    @JvmField
    @ab.a_2(type = 3)
    var inProgress: Boolean = false

    @ab.a_2(type = 13)
    lateinit var onEmailChanged: FieldUpdateHandler

    @ab.a_2(type = 13)
    lateinit var onSubmitClick: AuthSupplier

    @ab.a_2(type = 13)
    lateinit var state: AuthFormState

    /**
     * The ids here match the handlers created in onCreateLayout. Unmatched ids return null.
     */
    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        when (eventHandler.id) {
            -1932591986 -> {
                // Передаёт событие компоненту с ключом "password".
                val c = eventHandler.dispatchInfo.componentContext
                // The "password" key belongs to the submit button below. If that button is not
                // found, or has no target, the event is dropped.
                val trigger = Component.p(c, -50354224, "password") ?: return null
                val triggerEvent = ob.g_2()
                val params = arrayOfNulls<Any>(0)
                val target = trigger.a ?: return null
                try {
                    target.J(trigger, triggerEvent, params)
                } catch (e: Exception) {
                    if (trigger.b == null) {
                        throw e
                    }
                    l0_2.e(trigger.b, e)
                }
                return null
            }
            -1511968009 -> {
                // Each change passes the field's full current text, not just the edited part.
                val view = (eventState as h1_2).a
                val onEmailChanged =
                    (eventHandler.dispatchInfo.hasEventDispatcher as ForgotPasswordComponent).onEmailChanged
                onEmailChanged.update(view.text.toString())
                return null
            }
            -1048037474 -> {
                l0_2.d(eventHandler.dispatchInfo.componentContext, eventState as l1_2)
                return null
            }
            506555633 -> {
                // This is the submit button's click handler. Whether a click gets here depends on
                // the enabled flag passed to the button.
                val onSubmitClick =
                    (eventHandler.dispatchInfo.hasEventDispatcher as ForgotPasswordComponent).onSubmitClick
                onSubmitClick.submit()
                return null
            }
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        val state = state
        val inProgress = inProgress
        val isEnabled = state.isSubmitEnabled
        val androidContext = c.androidContext
        val root = Column.create(c).b(AuthBackgrounds.create(androidContext, null, null, 0.0f, 15))
        val overlay: Component.Builder<*>
        // The loading overlay is shown only while state.isLoading is true. Otherwise an empty
        // component takes its place, so the overlay is always the root's first child.
        if (state.isLoading) {
            val overlayComponent = AuthOverlayComponent()
            val overlayBuilder = AuthOverlayComponent.Builder(c, 0, 0, overlayComponent)
            overlayBuilder.component = overlayComponent
            overlay = overlayBuilder.w()
        } else {
            val emptyBuilder = x5_2.E0(c)
            overlay = emptyBuilder
            emptyBuilder.B(i1_2())
        }
        root.C(overlay)

        val content = Column.create(c).k(1.0f)
            .u(ec.d_2.HORIZONTAL, R.dimen.auth_horizontal_padding)
        val topFiller = Row.create(c)
        val fillerGrow = topFiller.a.d()
        topFiller.c.g0().b(fillerGrow)
        content.C(topFiller)

        val description = f1_2.E0(c)
        val descriptionText = description.d
        description.E(R.color.auth_description_text_color)
        descriptionText.a0 = Layout.Alignment.ALIGN_CENTER
        description.G(R.dimen.auth_description_text_size)
        description.F(R.string.restore_password_label_input_email)
        descriptionText.g0 = q1_2.CENTER
        content.C(description.k(1.0f))

        // A non-null emailError switches the text color, the input background and the error line
        // below the field.
        val wrongEmail = state.emailError
        val emailSection = Column.create(c).A()
        val emailInput = ClearableTextInput.create(c).A()
        emailInput.registrationTextSize()
        emailInput.hintColorStateList(
            n4.g_2.b(c.resources, R.color.registration_text_input_color, c.androidContext.theme)
        )
        emailInput.textColorStateList(
            n4.g_2.b(
                c.resources,
                if (wrongEmail != null) {
                    R.color.registration_error_color
                } else {
                    R.color.registration_text_input_color
                },
                c.androidContext.theme
            )
        )
        val sizedInput = emailInput.s(R.dimen.registration_input_height)
        sizedInput.hintRes(R.string.restore_password_input_email)
        sizedInput.inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        sizedInput.component.textChangedHandler = Component.newEventHandler(
            ForgotPasswordComponent::class.java, "ForgotPasswordComponent", c, -1511968009, null
        )
        sizedInput.inputBackground(AuthDrawables.inputBackground(c, wrongEmail != null))
        emailSection.C(sizedInput)

        val errorMessage: String? = if (wrongEmail != null) {
            // If the error has no message of its own, the generic invalid-email string is shown.
            wrongEmail.message ?: c.getString(R.string.error_registration_invalid_email)
        } else {
            null
        }
        val errorText: Component.Builder<*>
        if (errorMessage == null) {
            // With no error an empty component fills the slot, so emailSection always has two
            // children.
            val emptyBuilder = x5_2.E0(c)
            errorText = emptyBuilder
            emptyBuilder.B(i1_2())
        } else {
            val errorBuilder = f1_2.E0(c)
            errorBuilder.C(errorMessage)
            val sizedError = errorBuilder
                .s(R.dimen.registration_error_height)
                .u(ec.d_2.HORIZONTAL, R.dimen.registration_form_input_description_padding)
            errorText = sizedError
            sizedError.E(R.color.registration_error_color)
            sizedError.G(R.dimen.registration_error_text_size)
        }
        emailSection.C(errorText)
        content.C(emailSection)

        val button = f1_2.E0(c).r(ec.d_2.VERTICAL, R.dimen.registration_button_bottom_margin)
        // The label reads "processing" while a request runs and "next" otherwise.
        button.F(
            if (inProgress) {
                R.string.processing
            } else {
                R.string.import_button_next
            }
        )
        button.G(R.dimen.registration_button_text_size)
        button.E(
            if (isEnabled) {
                R.color.registration_button_color_enabled
            } else {
                R.color.registration_button_color
            }
        )
        button.E(
            if (isEnabled) {
                R.color.registration_button_color_enabled
            } else {
                R.color.registration_button_color
            }
        )
        val buttonText = button.d
        buttonText.A = g1_2.CENTER
        buttonText.g0 = q1_2.CENTER
        // The flag passed here is true only when submit is enabled and no request is in progress.
        val sizedButton = button.j(isEnabled && !inProgress).s(R.dimen.auth_button_height)
        content.C(
            sizedButton
                .b(AuthDrawables.buttonBackground(R.color.registration_button_background_enabled, c.androidContext))
                .h(
                    Component.newEventHandler<Any>(
                        ForgotPasswordComponent::class.java, "ForgotPasswordComponent", c, 506555633, null
                    )
                )
                .p("password")
        )
        // This grows with weight 1, like the description above, so the button sits between two
        // flexible areas.
        content.C(Row.create(c).k(1.0f))
        root.C(content)

        val passwordTriggerHandler = Component.newEventHandler<Any>(
            ForgotPasswordComponent::class.java, "ForgotPasswordComponent", c, -1932591986, null
        )
        val props = root.c.g0().J()
        // OR-ing in 0x40 keeps existing flags on the root while attaching the password trigger
        // handler.
        props.n = props.n or 0x40
        props.o = passwordTriggerHandler
        return root.d
    }

    class Builder(
        c: ComponentContext,
        @JvmField val component: ForgotPasswordComponent
    ) : Component.Builder<Builder>(c, 0, 0, component) {

        @JvmField
        val requiredPropsNames = arrayOf("inProgress", "onEmailChanged", "onSubmitClick", "state")

        @JvmField
        val required = BitSet(4)

        init {
            required.clear()
        }

        override fun build(): Component {
            Component.Builder.checkArgs(4, required, requiredPropsNames)
            return component
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
