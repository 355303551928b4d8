/*
 * Builds the registration screen as a Litho layout and sends its user events back through numbered
 * event handlers. onCreateLayout reads the three dynamic values (userImage, state, inProgress)
 * during the layout pass and chooses branches from them: whether a picked photo backs the header,
 * whether an overlay is shown, which fields get error styling, and whether the button is disabled.
 * Each interactive element gets an event handler created with a fixed id. dispatchOnEventImpl
 * switches on that id, casts the event and forwards it to a prop of the dispatching component, so
 * the ids in the two methods must stay paired. The Builder checks the eight required-prop flags
 * before returning the component.
 */
package app.ui.components

import android.net.Uri
import android.text.InputType
import android.widget.ImageView
import androidx.navigation.Navigation
import app.auth.RegistrationToSelectImageAction
import app.auth2.AuthFormState
import app.extension.createRoundedDrawable
import app.extension.getActionBarHeight
import app.extension.openUrl
import app.litho.maybeAddChild
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EmptyComponent
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.DynamicValue
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.Wrapper
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.TextInput
import com.facebook.litho.widget.VerticalGravity
import com.facebook.litho.widget.VerticalScroll
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment
import image.ImageComponent
import store.SubmitClickReference
import java.util.BitSet

class RegistrationComponent : SpecGeneratedComponent("RegistrationComponent") {
    /**
     * Passed to the submit button as its progress flag, and also read when working out whether the
     * button is disabled.
     */
    @field:Comparable(type = 13)
    lateinit var inProgress: DynamicValue<Boolean>

    /**
     * Called with the full current text of the email field on every text change. The name,
     * password and surname listeners below follow the same pattern.
     */
    @field:Comparable(type = 13)
    lateinit var emailChangedListener: RegistrationFragment.SetEmailReference

    @field:Comparable(type = 13)
    lateinit var nameChangedListener: RegistrationFragment.SetNameReference

    @field:Comparable(type = 13)
    lateinit var passwordChangedListener: RegistrationFragment.SetPasswordReference

    /**
     * Invoked with no arguments on every submit tap that reaches dispatchOnEventImpl.
     */
    @field:Comparable(type = 13)
    lateinit var submitClickListener: SubmitClickReference

    @field:Comparable(type = 13)
    lateinit var surnameChangedListener: RegistrationFragment.SetSurnameReference

    /**
     * Read several times in one layout pass for showOverlay, the four wrong* values and hasErrors.
     * A non-null wrong* value turns on error styling for its field.
     */
    @field:Comparable(type = 13)
    lateinit var state: DynamicValue<AuthFormState>

    /**
     * Uri.EMPTY means no photo is picked. onCreateLayout then shows the add-photo selector and a
     * header background, and the click handler passes hasImage false.
     */
    @field:Comparable(type = 13)
    lateinit var userImage: DynamicValue<Uri>

    // Handler ids match the event handlers created in onCreateLayout; props are read from the dispatching component.
    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        // Each id here is the fourth argument of a newEventHandler call in onCreateLayout. Changing one side
        // without the other makes the event fall through and return null with no effect.
        when (eventHandler.id) {
            208586475 -> {
                val event = eventState as ClickEvent
                val dispatchInfo = eventHandler.dispatchInfo
                val view = event.view
                val userImage = (dispatchInfo.hasEventDispatcher as RegistrationComponent).userImage
                val navController = Navigation.findNavController(view)
                val imageUri = userImage.get()
                // A null Uri is first replaced by Uri.EMPTY, so null and EMPTY both give hasImage
                // false. Any other Uri, such as a picked content Uri, gives true.
                val hasImage = (imageUri ?: Uri.EMPTY) != Uri.EMPTY
                // findNavController searches upward from the clicked view and throws if that view
                // is not inside a navigation host.
                navController.navigate(RegistrationToSelectImageAction(hasImage))
            }

            506555633 -> {
                val component = eventHandler.dispatchInfo.hasEventDispatcher as RegistrationComponent
                // Nothing is validated here. Whether a tap can reach this point depends only on
                // the enabled flag set on the button in onCreateLayout.
                component.submitClickListener.invoke()
            }

            1863732751 -> {
                // The !! throws if the handler carries no component context.
                val context = eventHandler.dispatchInfo.componentContext!!
                val uri = Uri.parse("https://films.example/agreement/")
                openUrl(context.androidContext, uri, true)
            }

            1970437050 -> {
                val event = eventState as TextChangedEvent
                val view = event.view
                val listener = (eventHandler.dispatchInfo.hasEventDispatcher as RegistrationComponent).passwordChangedListener
                // view.text.toString() sends the whole field content, not just the edit, so the
                // listener receives each complete value in turn.
                listener.invoke(view.text.toString())
            }

            1390749258 -> {
                val event = eventState as TextChangedEvent
                val view = event.view
                val listener = (eventHandler.dispatchInfo.hasEventDispatcher as RegistrationComponent).nameChangedListener
                listener.invoke(view.text.toString())
            }

            1254323480 -> {
                val event = eventState as TextChangedEvent
                val view = event.view
                val listener = (eventHandler.dispatchInfo.hasEventDispatcher as RegistrationComponent).surnameChangedListener
                listener.invoke(view.text.toString())
            }

            -1511968009 -> {
                val event = eventState as TextChangedEvent
                val view = event.view
                val listener = (eventHandler.dispatchInfo.hasEventDispatcher as RegistrationComponent).emailChangedListener
                listener.invoke(view.text.toString())
            }

            -1048037474 -> {
                // onCreateLayout creates no handler with this id. The event state is cast to
                // ErrorEvent and handed to dispatchErrorEvent with the dispatching context.
                Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, eventState as ErrorEvent)
            }
        }
        return null
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // Each get() below returns the value current at the moment of that call. The layout
        // reflects the values read during this pass.
        val userImage = this.userImage
        val state = this.state
        val inProgress = this.inProgress
        val scrollBuilder = VerticalScroll.create(c)
        // fillViewport stretches the content to at least the viewport height. This gives the
        // flexGrow on the form column and on the agreement text room to expand when the content is
        // short.
        scrollBuilder.fillViewport(true)
        var headerBuilder = Column.create(c)
        // With no photo, the header column gets a rounded drawable background. The next step
        // passes the opposite condition to maybeAddChild together with a userImageBackground
        // builder.
        if (userImage.get() == Uri.EMPTY) {
            headerBuilder = headerBuilder.background(c.androidContext.createRoundedDrawable(null, null, 0f))
        }
        val wrappedHeader = headerBuilder.maybeAddChild(userImage.get() != Uri.EMPTY) {
            userImageBackground(c, userImage)
        }
        val showOverlay = state.get().showOverlay
        // The overlay slot always gets a child: an AuthOverlayComponent spanning all edges while
        // showOverlay is true, otherwise an empty component.
        val overlay = if (showOverlay) {
            // ABSOLUTE keeps the overlay out of the flex flow so it takes no space from the form.
            // Zero offsets on ALL edges pin it to the column's bounds.
            AuthOverlayComponent.create(c).positionType(YogaPositionType.ABSOLUTE).positionPx(YogaEdge.ALL, 0)
        } else {
            Wrapper.create(c).delegate(EmptyComponent())
        }
        val content = wrappedHeader.child(overlay)
        // The form column and the agreement text both have flexGrow 1, so any extra height in the
        // content column is split evenly between them.
        val formColumn = Column.create(c).flexGrow(1.0f)
        val actionBarHeight = getActionBarHeight(c.androidContext)
        // Top padding equals the pixel value from getActionBarHeight, so the form starts that far
        // below the column's top.
        formColumn.paddingPx(YogaEdge.TOP, actionBarHeight)
        val formBuilder = formColumn.paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)

        // Photo selector placeholder when no image is chosen, otherwise the chosen image as a circle.
        val photoRow = Row.create(c)
        val imageUri = userImage.get()
        val photo = if (imageUri == Uri.EMPTY) {
            val selector = Image.create(c)
            selector.drawableRes(R.drawable.ic_add_photo)
            val selectorBuilder = selector.background(RegistrationComponents.createDashedCircle(c.androidContext))
            selectorBuilder.scaleType(ImageView.ScaleType.CENTER_INSIDE)
            selectorBuilder.widthRes(R.dimen.registration_photo_selector_size)
            selectorBuilder.heightRes(R.dimen.registration_photo_selector_size)
            val withMargin = selectorBuilder.marginRes(YogaEdge.BOTTOM, R.dimen.registration_photo_selector_bottom_margin)
            // Both photo branches register the same handler id. Tapping either the selector or the
            // chosen photo runs the same navigation action, and only its hasImage argument
            // differs.
            withMargin.clickHandler(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 208586475, emptyArray(), EventHandlerRebindMode.REBIND))
        } else {
            val imageBuilder = ImageComponent.create(c)
            // aspectRatio 1 and equal width and height resources keep the image square, which
            // roundAsCircle then draws as a circle. The padding leaves the dashed circle
            // background visible around it.
            imageBuilder.aspectRatio(1.0f)
            val rounding = RoundingParams()
            rounding.roundAsCircle = true
            imageBuilder.rounding(rounding)
            imageBuilder.imageRequest(ImageRequestBuilder.newBuilderWithSource(imageUri))
            val backgroundBuilder = imageBuilder.background(RegistrationComponents.createDashedCircle(c.androidContext))
            backgroundBuilder.widthRes(R.dimen.registration_photo_selector_size)
            backgroundBuilder.heightRes(R.dimen.registration_photo_selector_size)
            val withSpacing = backgroundBuilder.paddingRes(YogaEdge.ALL, R.dimen.registration_photo_padding)
                .marginRes(YogaEdge.BOTTOM, R.dimen.registration_photo_selector_bottom_margin)
            withSpacing.clickHandler(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 208586475, emptyArray(), EventHandlerRebindMode.REBIND))
        }
        photoRow.child(photo)
        val photoRowBuilder = photoRow.flexGrow(1.0f)
        photoRowBuilder.alignContent(YogaAlign.CENTER)
        photoRowBuilder.alignItems(YogaAlign.CENTER)
        photoRowBuilder.justifyContent(YogaJustify.CENTER)
        formBuilder.child(photoRowBuilder)

        // A non-null wrongName drives the text color, the input background and the error label.
        // The label shows a fixed string whatever the value holds. Null gives normal styling and a
        // null label text.
        val nameError = state.get().wrongName
        val nameColumn = Column.create(c).flexShrink(0f)
        val nameInput = TextInput.create(c).flexShrink(0f)
        nameInput.multiline(false)
        // The hint always uses the non-error color. Only typed text switches to the error color,
        // and the same holds for every field below.
        nameInput.hintColorStateList(RegistrationComponents.inputTextColor(c, false))
        nameInput.textColorStateList(RegistrationComponents.inputTextColor(c, nameError != null))
        val nameInputBuilder = nameInput.heightRes(R.dimen.registration_input_height)
        nameInputBuilder.hintRes(R.string.registration_input_name)
        // The flags are combined with bitwise or: the text class plus the person-name variation.
        // The surname field uses the same pair, and the email field swaps in the email-address
        // variation.
        nameInputBuilder.inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        nameInputBuilder.inputBackground(inputBackground(c, nameError != null))
        nameInputBuilder.textChangedEventHandler(
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1390749258, emptyArray(), EventHandlerRebindMode.REBIND))
        nameColumn.child(nameInputBuilder)
        nameColumn.child(
            RegistrationComponents.errorLabel(
                c,
                if (nameError != null) c.getString(R.string.error_registration_invalid_name) else null
            )
        )
        formBuilder.child(nameColumn)

        val surnameError = state.get().wrongSurname
        val surnameColumn = Column.create(c).flexShrink(0f)
        val surnameInput = TextInput.create(c).flexShrink(0f)
        surnameInput.multiline(false)
        surnameInput.hintColorStateList(RegistrationComponents.inputTextColor(c, false))
        surnameInput.textColorStateList(RegistrationComponents.inputTextColor(c, surnameError != null))
        val surnameInputBuilder = surnameInput.heightRes(R.dimen.registration_input_height)
        surnameInputBuilder.hintRes(R.string.registration_input_surname)
        surnameInputBuilder.inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        surnameInputBuilder.textChangedEventHandler(
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1254323480, emptyArray(), EventHandlerRebindMode.REBIND))
        surnameInputBuilder.inputBackground(inputBackground(c, surnameError != null))
        surnameColumn.child(surnameInputBuilder)
        surnameColumn.child(
            RegistrationComponents.errorLabel(
                c,
                if (surnameError != null) c.getString(R.string.error_registration_invalid_surname) else null
            )
        )
        formBuilder.child(surnameColumn)

        val emailError = state.get().wrongEmail
        val emailColumn = Column.create(c).flexShrink(0f)
        val emailInput = TextInput.create(c).flexShrink(0f)
        emailInput.multiline(false)
        emailInput.hintColorStateList(RegistrationComponents.inputTextColor(c, false))
        emailInput.textColorStateList(RegistrationComponents.inputTextColor(c, emailError != null))
        val emailInputBuilder = emailInput.heightRes(R.dimen.registration_input_height)
        emailInputBuilder.hintRes(R.string.registration_input_email)
        emailInputBuilder.inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        emailInputBuilder.textChangedEventHandler(
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, -1511968009, emptyArray(), EventHandlerRebindMode.REBIND))
        emailInputBuilder.inputBackground(inputBackground(c, emailError != null))
        emailColumn.child(emailInputBuilder)
        // Unlike name and surname, the email label prefers the error's own message. A wrongEmail
        // whose message is null falls back to the fixed invalid-email string, and a null
        // wrongEmail gives no label text.
        val emailErrorText = if (emailError != null) {
            emailError.message ?: c.getString(R.string.error_registration_invalid_email)
        } else {
            null
        }
        emailColumn.child(RegistrationComponents.errorLabel(c, emailErrorText))
        formBuilder.child(emailColumn)

        // The password field has no error label of its own. The description text added after it
        // carries the message instead.
        val passwordError = state.get().wrongPassword
        val passwordBuilder = PasswordFieldComponent.create(c)
        passwordBuilder.textSizeRes(R.dimen.registration_field_text_size)
        passwordBuilder.hintColor(RegistrationComponents.inputTextColor(c, false))
        passwordBuilder.textColor(RegistrationComponents.inputTextColor(c, passwordError != null))
        val passwordField = passwordBuilder.heightRes(R.dimen.registration_input_height)
        passwordField.hintRes(R.string.registration_input_password)
        passwordField.textChangedEventHandler(
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1970437050, emptyArray(), EventHandlerRebindMode.REBIND))
        passwordField.inputBackground(inputBackground(c, passwordError != null))
        formBuilder.child(passwordField)

        val passwordHintError = state.get().wrongPassword
        val description = Text.create(c)
            .paddingRes(YogaEdge.HORIZONTAL, R.dimen.registration_form_input_description_padding)
            .marginRes(YogaEdge.TOP, R.dimen.registration_password_description_top_margin)
            .marginRes(YogaEdge.BOTTOM, R.dimen.registration_password_description_bottom_margin)
        // The description always shows the password rule string. Only its color changes, switching
        // to the error color while wrongPassword is non-null.
        description.textRes(R.string.error_registration_invalid_password)
        description.textSizeRes(R.dimen.registration_password_description_text_size)
        description.textColorRes(
            if (passwordHintError != null) R.color.registration_error_color else R.color.registration_password_hint_color
        )
        formBuilder.child(description)

        val hasErrors = state.get().hasErrors
        val isInProgress = inProgress.get()
        val button = AuthButton.create(c)
        button.textRes(R.string.registration_button_done)
        // The progress text is the resolved registration_title string followed by one ellipsis
        // character.
        val progressText = c.getString(R.string.registration_title) + "\u2026"
        button.progressText(progressText)
        button.inProgress(isInProgress)
        // The double negation reduces to hasErrors && !isInProgress. With errors present and no
        // request running, the button is disabled. Every other combination, including errors while
        // in progress, leaves it enabled.
        button.disabled(!(!hasErrors || isInProgress))
        button.buttonClickHandler(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 506555633, emptyArray(), EventHandlerRebindMode.REBIND))
        formBuilder.child(button)
        content.child(formBuilder)

        // Tapping this text reaches the agreement-page branch of dispatchOnEventImpl through
        // handler id 1863732751. Its colors come from agreementTextColors.
        val agreement = Text.create(c)
        agreement.textRes(R.string.registration_label_agreement)
        agreement.textSizeRes(R.dimen.registration_tos_text_size)
        val agreementColors = c.androidContext.agreementTextColors()
        agreement.textColorStateList(agreementColors)
        agreement.alignment(TextAlignment.CENTER)
        agreement.verticalGravity(VerticalGravity.CENTER)
        content.child(
            agreement.flexGrow(1.0f)
                .paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)
                .marginRes(YogaEdge.VERTICAL, R.dimen.registration_button_bottom_margin)
                .clickHandler(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1863732751, emptyArray(), EventHandlerRebindMode.REBIND))
        )
        // The assembled column is the scroll's only child, its one required prop.
        scrollBuilder.childComponent(content)
        return scrollBuilder.build()
    }

    /**
     * Wraps a component that was already created. build returns that same instance rather than a
     * copy, so building twice yields one object.
     */
    class Builder(c: ComponentContext, val component: RegistrationComponent) :
        Component.Builder<Builder>(c, 0, 0, component) {
        /**
         * Index i names the prop tracked by bit i of initFlags. The five listener props are listed
         * under onX names rather than their field names, and these are the names checkArgs uses.
         */
        val propertyNames: Array<String>

        /**
         * One bit per required prop, eight in all. A clear bit means the prop has not been flagged
         * as set.
         */
        val initFlags = BitSet(8)

        init {
            val initFlags = this.initFlags
            initFlags.clear()
            this.propertyNames =
                arrayOf(
                    "inProgress",
                    "onEmailChanged",
                    "onNameChanged",
                    "onPasswordChanged",
                    "onSubmitClick",
                    "onSurnameChanged",
                    "state",
                    "userImage",
                )
        }

        override fun getThis(): Builder {
            return this
        }

        /**
         * Ignores its argument; the builder keeps the component it was constructed with.
         */
        override fun setComponent(component: Component) = Unit
        override fun build(): RegistrationComponent {
            // checkArgs compares the bits against all eight names and throws if any required prop
            // is still unflagged.
            checkArgs(8, initFlags, propertyNames)
            return component
        }
    }
}
