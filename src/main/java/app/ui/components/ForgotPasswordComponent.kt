/*
 * Lays out a password-recovery form: a centred description, one email ClearableTextInput with an
 * optional error line, and a submit button. An AuthOverlayComponent fades in over the form while
 * inProgress is true. What is shown comes from the props: state, read for hasReady and wrongEmail,
 * plus inProgress and two callbacks. Typed text reaches onEmailChanged through
 * ClearableTextInput's forwarded text event, button clicks reach onSubmitClick, and new values
 * reach this layout only as new props. When the root becomes invisible, a ClearFocusEvent is sent
 * to the trigger keyed "password".
 */
package app.ui.components

import android.text.Layout
import android.text.InputType
import androidx.core.content.res.ResourcesCompat
import app.auth2.AuthFormState
import app.extension.createRoundedDrawable
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentUtils
import com.facebook.litho.EmptyComponent
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.InvisibleEvent
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.Wrapper
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.widget.ClearFocusEvent
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.cytavio.kinoriumapp.R
import java.util.BitSet

/**
 * The Builder requires all four props. The lateinit callbacks and state would throw if read unset,
 * and checkArgs in build() stops a component from being built without them.
 */
class ForgotPasswordComponent : SpecGeneratedComponent("ForgotPasswordComponent") {

    @JvmField
    @field:Comparable(type = 3)
    var inProgress: Boolean = false

    @field:Comparable(type = 13)
    lateinit var onEmailChanged: (String) -> Unit

    @field:Comparable(type = 13)
    lateinit var onSubmitClick: () -> Unit

    @field:Comparable(type = 13)
    lateinit var state: AuthFormState

    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        when (eventHandler.id) {
            -1932591986 -> {
                // Передаёт событие компоненту с ключом "password".
                val c = eventHandler.dispatchInfo.componentContext!!
                // Looks up the trigger registered under the key "password" in this context. A
                // missing trigger or target turns the event into a no-op.
                val trigger = getEventTrigger(c, -50354224, "password") ?: return null
                val triggerEvent = ClearFocusEvent()
                val params = arrayOf<Any>()
                val target = trigger.triggerTarget ?: return null
                try {
                    target.acceptTriggerEvent(trigger, triggerEvent, params)
                } catch (e: Exception) {
                    if (trigger.componentContext == null) {
                        throw e
                    }
                    ComponentUtils.handle(trigger.componentContext!!, e)
                }
                return null
            }
            -1511968009 -> {
                // The text is read from the view itself rather than from the event's text field,
                // then converted to a String.
                val view = (eventState as TextChangedEvent).view
                // The callback is taken from the component that dispatched the handler, cast back
                // to this class.
                val onEmailChanged =
                    (eventHandler.dispatchInfo.hasEventDispatcher as ForgotPasswordComponent).onEmailChanged
                onEmailChanged(view.text.toString())
                return null
            }
            -1048037474 -> {
                Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, eventState as ErrorEvent)
                return null
            }
            506555633 -> {
                val onSubmitClick =
                    (eventHandler.dispatchInfo.hasEventDispatcher as ForgotPasswordComponent).onSubmitClick
                // A click calls onSubmitClick directly. The only guard is the button's enabled
                // flag, which is set in onCreateLayout.
                onSubmitClick()
                return null
            }
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        val state = state
        val inProgress = inProgress
        // hasReady sets the button colour and, together with inProgress, whether the button is
        // enabled. With hasReady true and inProgress false, the button is enabled and labelled
        // import_button_next. With both true, it is disabled and labelled processing but keeps the
        // enabled colour.
        val isEnabled = state.hasReady
        val androidContext = c.androidContext
        val root = Column.create(c).background(androidContext.createRoundedDrawable(null, null, 0.0f))
        val overlay: Component.Builder<*>
        // The loading overlay is shown only while inProgress is true. Otherwise an empty
        // component takes its place, so the overlay is always the root's first child.
        if (inProgress) {
            val overlayComponent = AuthOverlayComponent()
            val overlayBuilder = AuthOverlayComponent.Builder(c, 0, 0, overlayComponent)
            // Setting component by hand does the same as AuthOverlayComponent.create. Without it,
            // the overlay builder's build() would fail on null.
            overlayBuilder.component = overlayComponent
            // Absolute positioning keeps the overlay out of the column flow, so showing it does
            // not push the content down. Its fade comes from AuthOverlayComponent's transition as
            // the overlay is added and removed.
            overlay = overlayBuilder.positionType(YogaPositionType.ABSOLUTE)
        } else {
            val emptyBuilder = Wrapper.create(c)
            overlay = emptyBuilder
            emptyBuilder.delegate(EmptyComponent())
        }
        root.child(overlay)

        val content = Column.create(c).flexGrow(1.0f)
            .paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)
        val topFiller = Row.create(c)
        // The decompiled filler also set one common prop from its resource resolver (R8's
        // a.d() into g0().b()); no Litho 0.50.1 member matches it, so the filler keeps the defaults.
        content.child(topFiller)

        val description = Text.create(c)
        description.textColorRes(R.color.auth_description_text_color)
        description.textAlignment(Layout.Alignment.ALIGN_CENTER)
        description.textSizeRes(R.dimen.auth_description_text_size)
        description.textRes(R.string.restore_password_label_input_email)
        description.verticalGravity(VerticalGravity.CENTER)
        content.child(description.flexGrow(1.0f))

        // A non-null wrongEmail is the one switch for the error look: the error text colour, the
        // error input background and the error line below.
        val wrongEmail = state.wrongEmail
        val emailSection = Column.create(c).flexShrink(0f)
        val emailInput = ClearableTextInput.create(c).flexShrink(0f)
        // registrationTextSize marks the text-size prop but returns nothing, so it is called as
        // its own statement.
        emailInput.registrationTextSize()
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
        sizedInput.inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // The handler is written straight into the child's textChangedHandler field, which
        // textChangedEventHandler would also set. ClearableTextInput forwards each text change to
        // it after queuing its own hasText update.
        sizedInput.component.textChangedHandler = Component.newEventHandler(
            ForgotPasswordComponent::class.java, "ForgotPasswordComponent", c, -1511968009, emptyArray(), EventHandlerRebindMode.REBIND
        )
        sizedInput.inputBackground(inputBackground(c, wrongEmail != null))
        emailSection.child(sizedInput)

        // A wrongEmail with a null message shows error_registration_invalid_email, and one with a
        // message shows that message. With no wrongEmail there is no error line.
        val errorMessage: String? = if (wrongEmail != null) {
            wrongEmail.message ?: c.getString(R.string.error_registration_invalid_email)
        } else {
            null
        }
        val errorText: Component.Builder<*>
        if (errorMessage == null) {
            // When there is no message, an empty wrapper takes the error line's place in the email
            // section.
            val emptyBuilder = Wrapper.create(c)
            errorText = emptyBuilder
            emptyBuilder.delegate(EmptyComponent())
        } else {
            val errorBuilder = Text.create(c)
            errorBuilder.text(errorMessage)
            val sizedError = errorBuilder
                .heightRes(R.dimen.registration_error_height)
                .paddingRes(YogaEdge.HORIZONTAL, R.dimen.registration_form_input_description_padding)
            errorText = sizedError
            sizedError.textColorRes(R.color.registration_error_color)
            sizedError.textSizeRes(R.dimen.registration_error_text_size)
        }
        emailSection.child(errorText)
        content.child(emailSection)

        val button = Text.create(c).marginRes(YogaEdge.VERTICAL, R.dimen.registration_button_bottom_margin)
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
        // The button is disabled when the form is not ready or while a request runs. With enabled
        // false, Litho delivers no clicks to the click handler below.
        val sizedButton = button.enabled(isEnabled && !inProgress).heightRes(R.dimen.auth_button_height)
        content.child(
            sizedButton
                .background(createButtonBackground(R.color.registration_button_background_enabled, c.androidContext))
                .clickHandler(
                    Component.newEventHandler(
                        ForgotPasswordComponent::class.java, "ForgotPasswordComponent", c, 506555633, emptyArray(), EventHandlerRebindMode.REBIND
                    )
                )
                .key("password")
        )
        // This growing filler shares the free height with the description's flexGrow, which
        // spreads the space above and below the form.
        content.child(Row.create(c).flexGrow(1.0f))
        root.child(content)

        val passwordTriggerHandler = Component.newEventHandler<InvisibleEvent>(
            ForgotPasswordComponent::class.java, "ForgotPasswordComponent", c, -1932591986, emptyArray(), EventHandlerRebindMode.REBIND
        )
        // The root keeps its other handlers while the password trigger handler runs when it goes
        // out of sight.
        root.invisibleHandler(passwordTriggerHandler)
        return root.build()
    }

    class Builder(
        c: ComponentContext,
        @JvmField val component: ForgotPasswordComponent
    ) : Component.Builder<Builder>(c, 0, 0, component) {

        @JvmField
        val requiredPropsNames = arrayOf("inProgress", "onEmailChanged", "onSubmitClick", "state")

        /**
         * The bits follow requiredPropsNames: 0 inProgress, 1 onEmailChanged, 2 onSubmitClick, 3
         * state. build() fails and names any bit left unset.
         */
        @JvmField
        val required = BitSet(4)

        init {
            required.clear()
        }

        fun inProgress(inProgress: Boolean): Builder {
            component.inProgress = inProgress
            required.set(0)
            return this
        }

        fun onEmailChanged(onEmailChanged: (String) -> Unit): Builder {
            component.onEmailChanged = onEmailChanged
            required.set(1)
            return this
        }

        fun onSubmitClick(onSubmitClick: () -> Unit): Builder {
            component.onSubmitClick = onSubmitClick
            required.set(2)
            return this
        }

        fun state(state: AuthFormState): Builder {
            component.state = state
            required.set(3)
            return this
        }

        override fun build(): Component {
            checkArgs(4, required, requiredPropsNames)
            return component
        }

        override fun getThis(): Builder {
            return this
        }

        override fun setComponent(component: Component) = Unit
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext?): Builder = Builder(c!!, ForgotPasswordComponent())
    }
}
