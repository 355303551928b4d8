/*
 * A Litho sign-in form inside a full-width rounded row, with a centered column holding a
 * description, an email input, a password input and a submit button. When the AuthFormState
 * reports errors, an absolutely positioned AuthOverlayComponent is added on top. Text edits and
 * clicks come back through dispatchOnEventImpl, which reads the EditText's current text and passes
 * it to onEmailChanged or onPasswordChanged, or calls onSubmitClick. The component keeps no input
 * text of its own; each layout pass reads errors, readiness and progress from state and
 * inProgress. Instances come from create, whose Builder fails on build unless all five props were
 * set.
 */
package app.ui.components

import android.text.InputType
import android.text.Layout
import app.auth2.AuthFormState
import app.extension.createRoundedDrawable
import app.ui.components.InputFieldHelper.createErrorMessage
import app.ui.components.InputFieldHelper.getInputTextColor
import android.widget.EditText
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EmptyComponent
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.Wrapper
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.TextInput
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.cytavio.kinoriumapp.R
import java.util.BitSet

class VkEnterCredentialsComponent : SpecGeneratedComponent("VkEnterCredentialsComponent") {

    /**
     * While true, the button shows login_entering and is disabled whatever hasReady says.
     */
    @JvmField
    @field:Comparable(type = 3)
    var inProgress: Boolean = false

    /**
     * Receives the whole current email text after every change, not just the edited part.
     */
    @field:Comparable(type = 13)
    lateinit var onEmailChanged: (String) -> Unit

    @field:Comparable(type = 13)
    lateinit var onPasswordChanged: (String) -> Unit

    @field:Comparable(type = 13)
    lateinit var onSubmitClick: () -> Unit

    /**
     * Supplies hasErrors, wrongEmail, wrongPassword and hasReady; all error and button state in
     * the layout comes from here.
     */
    @field:Comparable(type = 13)
    lateinit var state: AuthFormState

    /**
     * Ids map to email change, submit and password change. Each must match the id given to
     * Component.newEventHandler in onCreateLayout. Callbacks come from the component in
     * dispatchInfo.hasEventDispatcher.
     */
    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        when (eventHandler.id) {
            -1511968009 -> {
                // The text is read from the event's view, cast to EditText, rather than from a
                // field on the event.
                val textChangedEvent = eventState as TextChangedEvent
                val component = eventHandler.dispatchInfo.hasEventDispatcher as VkEnterCredentialsComponent
                val view = textChangedEvent.view as EditText
                component.onEmailChanged(view.text.toString())
            }
            -1048037474 -> Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, eventState as ErrorEvent)
            // The button is built disabled unless hasReady is true and inProgress is false, so
            // this normally runs only when the form is submittable.
            506555633 -> {
                val component = eventHandler.dispatchInfo.hasEventDispatcher as VkEnterCredentialsComponent
                component.onSubmitClick()
            }
            // Same path as email, but passes the password field's full text to onPasswordChanged.
            1970437050 -> {
                val textChangedEvent = eventState as TextChangedEvent
                val component = eventHandler.dispatchInfo.hasEventDispatcher as VkEnterCredentialsComponent
                val view = textChangedEvent.view as EditText
                component.onPasswordChanged(view.text.toString())
            }
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        val state = state
        val inProgress = inProgress
        val rowBuilder = Row.create(c)
        val androidContext = c.androidContext
        val card = rowBuilder.background(androidContext.createRoundedDrawable(null, null, 0f))
        // An empty component stands in when there are no errors, so card.child always gets a child.
        val overlay: Component = if (state.hasErrors) {
            // Absolute positioning takes the overlay out of the row's flex flow, so it does not
            // push the form column aside.
            AuthOverlayComponent.create(c).positionType(YogaPositionType.ABSOLUTE).build()
        } else {
            Wrapper.create(c).delegate(EmptyComponent()).build()
        }
        card.child(overlay)
        card.widthPercent(100.0f)
        val container = card.flexShrink(0f)
        // The row's main axis is horizontal, so this centers the form column across the card's
        // width.
        container.justifyContent(YogaJustify.CENTER)

        // The form takes the row's width.
        val column = Column.create(c).flexShrink(0f).flexGrow(1f).marginRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)
        val description = Text.create(c)
        description.textColorRes(R.color.auth_description_text_color)
        description.textAlignment(Layout.Alignment.ALIGN_CENTER)
        description.textSizeRes(R.dimen.auth_description_text_size)
        description.textRes(R.string.registration_label_choose_email_and_password)
        // The fixed 40dip bottom margin separates the description from the email field.
        column.child(description.marginDip(YogaEdge.BOTTOM, 40.0f).build())

        val emailError = state.wrongEmail
        val emailColumn = Column.create(c).flexShrink(0f)
        val inputBuilder = TextInput.create(c).flexShrink(0f)
        inputBuilder.textSizeRes(R.dimen.registration_field_text_size)
        inputBuilder.hintColorStateList(c.getInputTextColor(false))
        // Only the typed text switches to the error color when wrongEmail is set; the hint above
        // always uses the normal color.
        inputBuilder.textColorStateList(c.getInputTextColor(emailError != null))
        val sizedInputBuilder = inputBuilder.heightRes(R.dimen.registration_input_height)
        sizedInputBuilder.hintRes(R.string.login_input_email)
        sizedInputBuilder.inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        sizedInputBuilder.textChangedEventHandler(
            Component.newEventHandler(VkEnterCredentialsComponent::class.java, "VkEnterCredentialsComponent", c, -1511968009, emptyArray(), EventHandlerRebindMode.REBIND))
        // The background also receives the email error flag, so the field can look different while
        // wrongEmail is set.
        sizedInputBuilder.inputBackground(inputBackground(c, emailError != null))
        emailColumn.child(sizedInputBuilder.build())
        // an error without its own message falls back to the generic one
        val emailMessage = if (emailError != null) {
            // For example, a wrongEmail whose message is null shows error_login_invalid_email,
            // while one with its own message shows that message.
            emailError.message ?: c.getString(R.string.error_login_invalid_email)
        } else {
            null
        }
        // A null message adds an empty placeholder, so the email column always has two children.
        emailColumn.child(c.createErrorMessage(emailMessage))
        column.child(emailColumn.build())

        val passwordError = state.wrongPassword
        val passwordColumn = Column.create(c)
        val passwordBuilder = PasswordFieldComponent.create(c).flexShrink(0f)
            .heightRes(R.dimen.registration_input_height)
        // Mirrors the email field, but its error flag and color come from wrongPassword.
        passwordBuilder
            .inputBackground(inputBackground(c, passwordError != null))
            .textSizeRes(R.dimen.registration_field_text_size)
            .hintColor(c.getInputTextColor(false))
            .textColor(c.getInputTextColor(passwordError != null))
            .textChangedEventHandler(Component.newEventHandler(VkEnterCredentialsComponent::class.java, "VkEnterCredentialsComponent", c, 1970437050, emptyArray(), EventHandlerRebindMode.REBIND))
            .hintRes(R.string.login_input_password)
        passwordColumn.child(passwordBuilder.build())
        val passwordMessage = if (passwordError != null) {
            // A wrongPassword without its own message falls back to
            // error_registration_invalid_password.
            passwordError.message ?: c.getString(R.string.error_registration_invalid_password)
        } else {
            null
        }
        passwordColumn.child(c.createErrorMessage(passwordMessage))
        column.child(passwordColumn.build())

        val hasReady = state.hasReady
        val button = Text.create(c).flexShrink(0f)
            .marginRes(YogaEdge.BOTTOM, R.dimen.registration_button_bottom_margin)
            .marginRes(YogaEdge.TOP, R.dimen.registration_button_bottom_margin)
        // The label depends only on inProgress: login_entering while true, import_button_next
        // otherwise.
        button.textRes(if (inProgress) R.string.login_entering else R.string.import_button_next)
        button.textSizeRes(R.dimen.registration_button_text_size)
        button.textColorRes(if (hasReady) R.color.registration_button_color_enabled else R.color.registration_button_color)
        button.textColorRes(if (hasReady) R.color.registration_button_color_enabled else R.color.registration_button_color)
        button.alignment(TextAlignment.CENTER)
        button.verticalGravity(VerticalGravity.CENTER)
        // For example, hasReady true with inProgress true gives a disabled button labelled
        // login_entering; hasReady false disables it whatever inProgress is.
        val sizedButton = button.enabled(hasReady && !inProgress).heightRes(R.dimen.auth_button_height)
        val buttonContext = c.androidContext
        // The background always uses the enabled background color; only the text color reflects
        // hasReady.
        column.child(
            sizedButton.background(createButtonBackground(R.color.registration_button_background_enabled, buttonContext))
                .clickHandler(Component.newEventHandler(VkEnterCredentialsComponent::class.java, "VkEnterCredentialsComponent", c, 506555633, emptyArray(), EventHandlerRebindMode.REBIND))
        )
        // The column is the card's last child, after the overlay or its empty placeholder.
        container.child(column.build())
        return container.build()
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

        /**
         * Each setter stores its prop on the wrapped component and sets the bit at that prop's
         * index in requiredPropNames, here 0 for inProgress.
         */
        fun inProgress(inProgress: Boolean): Builder {
            component.inProgress = inProgress
            requiredProps.set(0)
            return this
        }

        fun onEmailChanged(onEmailChanged: (String) -> Unit): Builder {
            component.onEmailChanged = onEmailChanged
            requiredProps.set(1)
            return this
        }

        fun onPasswordChanged(onPasswordChanged: (String) -> Unit): Builder {
            component.onPasswordChanged = onPasswordChanged
            requiredProps.set(2)
            return this
        }

        fun onSubmitClick(onSubmitClick: () -> Unit): Builder {
            component.onSubmitClick = onSubmitClick
            requiredProps.set(3)
            return this
        }

        fun state(state: AuthFormState): Builder {
            component.state = state
            requiredProps.set(4)
            return this
        }

        /**
         * Throws if any setter was skipped; for example, never calling state leaves bit 4 unset,
         * and checkArgs reports "state".
         */
        override fun build(): VkEnterCredentialsComponent {
            checkArgs(5, requiredProps, requiredPropNames)
            return component
        }

        override fun getThis(): Builder = this

        /**
         * Ignores the argument, so the builder always keeps the component it was constructed with.
         */
        override fun setComponent(component: Component) = Unit
    }

    companion object {
        /**
         * Each call makes a new component, so props set through one builder never touch another
         * instance.
         */
        @JvmStatic
        fun create(context: ComponentContext): Builder = Builder(context, VkEnterCredentialsComponent())
    }
}
