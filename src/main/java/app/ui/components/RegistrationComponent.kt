package app.ui.components

import android.net.Uri
import android.widget.ImageView
import annotations.ComparableProp
import app.auth.RegistrationToSelectImageAction
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.f1_2
import com.facebook.litho.i1_2
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.n_2
import com.facebook.litho.q4_2
import com.facebook.litho.v4_2
import com.facebook.litho.widget.b_2
import com.facebook.litho.x5_2
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.RegistrationFragment
import extension.createRoundedDrawable
import extension.getActionBarHeight
import extension.openUrl
import app.auth2.AuthFormState
import image.ImageComponent
import app.layout.Alignment
import layout.ImageComponent as LayoutImageComponent
import app.layout.Justification
import layout.TextChangedEvent
import app.layout.TextComponent
import navigation.Navigation
import rounding.ImageRounding
import store.SubmitClickReference
import app.compose3.ImageLayoutHelper
import yoga.Edge
import java.util.BitSet

class RegistrationComponent : v4_2("RegistrationComponent") {
    @ComparableProp(type = 13)
    lateinit var inProgress: f1_2<Boolean>

    @ComparableProp(type = 13)
    lateinit var emailChangedListener: RegistrationFragment.SetEmailReference

    @ComparableProp(type = 13)
    lateinit var nameChangedListener: RegistrationFragment.SetNameReference

    @ComparableProp(type = 13)
    lateinit var passwordChangedListener: RegistrationFragment.SetPasswordReference

    @ComparableProp(type = 13)
    lateinit var submitClickListener: SubmitClickReference

    @ComparableProp(type = 13)
    lateinit var surnameChangedListener: RegistrationFragment.SetSurnameReference

    @ComparableProp(type = 13)
    lateinit var state: f1_2<AuthFormState>

    @ComparableProp(type = 13)
    lateinit var userImage: f1_2<Uri>

    // Handler ids match the event handlers created in o0; props are read from the dispatching component.
    override fun Z(eventHandler: EventHandler<*>, eventState: Any?): Any? {
        // Each id here is the fourth argument of a newEventHandler call in o0. Changing one side
        // without the other makes the event fall through and return null with no effect.
        when (eventHandler.id) {
            208586475 -> {
                val event = eventState as ClickEvent
                val dispatchInfo = eventHandler.dispatchInfo
                val view = event.view
                val userImage = (dispatchInfo.hasEventDispatcher as RegistrationComponent).userImage
                val navController = Navigation.findNavController(view)
                val imageUri = userImage.a
                // A null image and Uri.EMPTY both count as no image. The flag tells the
                // select-image destination whether a photo is already chosen.
                val hasImage = (imageUri ?: Uri.EMPTY) != Uri.EMPTY
                navController.navigate(RegistrationToSelectImageAction(hasImage))
            }

            506555633 -> {
                val component = eventHandler.dispatchInfo.hasEventDispatcher as RegistrationComponent
                // Nothing is validated here. Whether a tap can reach this point depends only on
                // the enabled flag set on the button in o0.
                component.submitClickListener.invoke()
            }

            1863732751 -> {
                val context = eventHandler.dispatchInfo.componentContext
                val uri = Uri.parse("https://films.example/agreement/")
                openUrl(context.androidContext, uri, true)
            }

            1970437050 -> {
                val event = eventState as TextChangedEvent
                val view = event.view
                val listener = (eventHandler.dispatchInfo.hasEventDispatcher as RegistrationComponent).passwordChangedListener
                // Each change sends the whole current text, not a delta, so clearing a field sends
                // an empty string.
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
                // o0 creates no handler with this id. The event state is cast to l1_2 and handed
                // to l0_2.d with the dispatching context.
                l0_2.d(eventHandler.dispatchInfo.componentContext, eventState as l1_2)
            }
        }
        // None of these handlers produce a result for the dispatcher.
        return null
    }

    /**
     * Rebuilds the whole form on every render inside one scroll container: header with an overlay
     * slot, photo picker, name, surname, email and password inputs, password hint, submit button,
     * then the agreement text.
     */
    override fun o0(c: ComponentContext): Component {
        val userImage = this.userImage
        val state = this.state
        val inProgress = this.inProgress
        val scroll = b_2()
        val scrollBuilder = b_2.a_2(c, scroll)
        val scrollComponent = scrollBuilder.d
        scrollComponent.B = true
        var headerBuilder = n_2.b_2.a(c)
        // The rounded placeholder background is used only when no image is set. Otherwise wrap
        // places userImageBackground behind the header.
        if (userImage.a == Uri.EMPTY) {
            headerBuilder = headerBuilder.b(createRoundedDrawable(c.androidContext, null, null, 0f, 15)) as n_2.a_2
        }
        val wrappedHeader = ImageLayoutHelper.wrap(headerBuilder, userImage.a != Uri.EMPTY) {
            userImageBackground(c, userImage)
        }
        val showOverlay = state.a.showOverlay
        // The overlay slot always gets a child: an OverlayComponent spanning all edges while
        // showOverlay is true, otherwise an empty component.
        val overlay = if (showOverlay) {
            val overlayComponent = OverlayComponent()
            val overlayBuilder = OverlayComponent.Builder(c, 0, 0, overlayComponent)
            overlayBuilder.component = overlayComponent
            overlayBuilder.w().v(Edge.ALL)
        } else {
            val emptyBuilder = x5_2.E0(c)
            emptyBuilder.B(i1_2())
            emptyBuilder
        }
        val content = wrappedHeader.B(overlay) as n_2.a_2
        val formColumn = n_2.b_2.a(c).k(1.0f) as n_2.a_2
        val actionBarHeight = getActionBarHeight(c.androidContext)
        // The form column starts one action-bar height from its top.
        formColumn.c.g0().p(Edge.TOP, actionBarHeight)
        val formBuilder = formColumn.u(Edge.HORIZONTAL, R.dimen.auth_horizontal_padding) as n_2.a_2

        // Photo selector placeholder when no image is chosen, otherwise the chosen image as a circle.
        val photoRow = q4_2.b_2.a(c)
        val imageUri = userImage.a
        val photo = if (imageUri == Uri.EMPTY) {
            val selector = LayoutImageComponent.create(c)
            selector.drawableRes(R.drawable.ic_add_photo)
            // Both branches use the dashed circle, the same selector size and the same bottom
            // margin, so the photo keeps its footprint once an image is picked.
            val selectorBuilder = selector.b(RegistrationComponents.createDashedCircle(c.androidContext)) as LayoutImageComponent.Builder
            val selectorComponent = selectorBuilder.c
            val resolver = selectorBuilder.a
            selectorBuilder.component.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val width = resolver.e(R.dimen.registration_photo_selector_size)
            selectorComponent.g0().n(width)
            val height = resolver.e(R.dimen.registration_photo_selector_size)
            selectorComponent.g0().b(height)
            val withMargin = selectorBuilder.r(Edge.BOTTOM, R.dimen.registration_photo_selector_bottom_margin) as LayoutImageComponent.Builder
            // Both branches attach the same handler, so tapping the placeholder or the chosen
            // photo opens image selection.
            withMargin.h(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 208586475, null)) as LayoutImageComponent.Builder
        } else {
            val imageComponent = ImageComponent()
            val imageBuilder = ImageComponent.Builder(c, imageComponent)
            val component = imageBuilder.component
            component.aspectRatio = 1.0f
            val rounding = ImageRounding()
            rounding.asCircle = true
            component.rounding = rounding
            component.imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
            imageBuilder.requiredProps.set(0)
            val backgroundBuilder = imageBuilder.b(RegistrationComponents.createDashedCircle(c.androidContext)) as ImageComponent.Builder
            val backgroundComponent = backgroundBuilder.c
            val resolver = backgroundBuilder.a
            val width = resolver.e(R.dimen.registration_photo_selector_size)
            backgroundComponent.g0().n(width)
            val height = resolver.e(R.dimen.registration_photo_selector_size)
            backgroundComponent.g0().b(height)
            val withSpacing = (backgroundBuilder.u(Edge.ALL, R.dimen.registration_photo_padding) as ImageComponent.Builder)
                .r(Edge.BOTTOM, R.dimen.registration_photo_selector_bottom_margin) as ImageComponent.Builder
            withSpacing.h(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 208586475, null)) as ImageComponent.Builder
        }
        photoRow.C(photo)
        val photoRowBuilder = photoRow.k(1.0f) as q4_2.a_2
        val rowComponent = photoRowBuilder.d
        rowComponent.C = 2
        rowComponent.A = 3
        rowComponent.B = 3
        formBuilder.C(photoRowBuilder)

        // All three text fields follow one pattern. A column holds the input and an error label,
        // and the text color and underline switch on whether that field's error is non-null. The
        // hint color never does.
        val nameError = state.a.nameError
        val nameColumn = n_2.b_2.a(c).A() as n_2.a_2
        val nameInput = TextInputComponent.create(c).A() as TextInputComponent.Builder
        nameInput.singleLine()
        nameInput.hintColor(RegistrationComponents.inputTextColor(c, false))
        nameInput.textColor(RegistrationComponents.inputTextColor(c, nameError != null))
        val nameInputBuilder = nameInput.s(R.dimen.registration_input_height) as TextInputComponent.Builder
        nameInputBuilder.hintRes(R.string.registration_input_name)
        nameInputBuilder.inputType(96)
        nameInputBuilder.underline(inputBackground(c, nameError != null))
        nameInputBuilder.component.textChangedHandler =
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1390749258, null)
        nameColumn.C(nameInputBuilder)
        nameColumn.C(
            RegistrationComponents.errorLabel(
                c,
                if (nameError != null) c.getString(R.string.error_registration_invalid_name) else null
            )
        )
        formBuilder.C(nameColumn)

        val surnameError = state.a.surnameError
        val surnameColumn = n_2.b_2.a(c).A() as n_2.a_2
        val surnameInput = TextInputComponent.create(c).A() as TextInputComponent.Builder
        surnameInput.singleLine()
        surnameInput.hintColor(RegistrationComponents.inputTextColor(c, false))
        surnameInput.textColor(RegistrationComponents.inputTextColor(c, surnameError != null))
        val surnameInputBuilder = surnameInput.s(R.dimen.registration_input_height) as TextInputComponent.Builder
        surnameInputBuilder.hintRes(R.string.registration_input_surname)
        surnameInputBuilder.inputType(96)
        surnameInputBuilder.component.textChangedHandler =
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1254323480, null)
        surnameInputBuilder.underline(inputBackground(c, surnameError != null))
        surnameColumn.C(surnameInputBuilder)
        surnameColumn.C(
            RegistrationComponents.errorLabel(
                c,
                if (surnameError != null) c.getString(R.string.error_registration_invalid_surname) else null
            )
        )
        formBuilder.C(surnameColumn)

        val emailError = state.a.emailError
        val emailColumn = n_2.b_2.a(c).A() as n_2.a_2
        val emailInput = TextInputComponent.create(c).A() as TextInputComponent.Builder
        emailInput.singleLine()
        emailInput.hintColor(RegistrationComponents.inputTextColor(c, false))
        emailInput.textColor(RegistrationComponents.inputTextColor(c, emailError != null))
        val emailInputBuilder = emailInput.s(R.dimen.registration_input_height) as TextInputComponent.Builder
        emailInputBuilder.hintRes(R.string.registration_input_email)
        emailInputBuilder.inputType(32)
        emailInputBuilder.component.textChangedHandler =
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, -1511968009, null)
        emailInputBuilder.underline(inputBackground(c, emailError != null))
        emailColumn.C(emailInputBuilder)
        // Unlike name and surname, email shows the error's own message when it has one and falls
        // back to the generic invalid-email string.
        val emailErrorText = if (emailError != null) {
            emailError.message ?: c.getString(R.string.error_registration_invalid_email)
        } else {
            null
        }
        // The label is added even without an error, with null text, so each column always has two
        // children.
        emailColumn.C(RegistrationComponents.errorLabel(c, emailErrorText))
        formBuilder.C(emailColumn)

        val passwordError = state.a.passwordError
        val passwordBuilder = PasswordFieldComponent.create(c)
        val requiredProps = passwordBuilder.requiredProps
        val passwordComponent = passwordBuilder.component
        passwordComponent.textSizeRes = R.dimen.registration_field_text_size
        // These props are written on the component directly, bypassing the builder setters. Each
        // write is followed by setting its requiredProps bit by hand.
        requiredProps.set(4)
        passwordComponent.hintColor = RegistrationComponents.inputTextColor(c, false)
        requiredProps.set(1)
        passwordComponent.textColor = RegistrationComponents.inputTextColor(c, passwordError != null)
        requiredProps.set(3)
        val passwordField = passwordBuilder.s(R.dimen.registration_input_height) as PasswordFieldComponent.Builder
        val passwordFieldComponent = passwordField.component
        passwordField.hintRes(R.string.registration_input_password)
        passwordFieldComponent.textChangedHandler =
            Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1970437050, null)
        passwordFieldComponent.underline = inputBackground(c, passwordError != null)
        passwordField.requiredProps.set(2)
        formBuilder.C(passwordField)

        // The requirements text is always shown. Only its color changes to the error color when
        // the password has an error.
        val passwordHintError = state.a.passwordError
        val description = TextComponent.create(c)
            .u(Edge.HORIZONTAL, R.dimen.registration_form_input_description_padding)
            .r(Edge.TOP, R.dimen.registration_password_description_top_margin)
            .r(Edge.BOTTOM, R.dimen.registration_password_description_bottom_margin) as TextComponent.Builder
        description.textRes(R.string.error_registration_invalid_password)
        description.textSizeRes(R.dimen.registration_password_description_text_size)
        description.textColorRes(
            if (passwordHintError != null) R.color.registration_error_color else R.color.registration_password_hint_color
        )
        formBuilder.C(description)

        val hasErrors = state.a.hasErrors
        val isInProgress = inProgress.a
        val button = AuthButton.create(c)
        button.textRes(R.string.registration_button_done)
        // The progress label is the registration title followed by a single ellipsis character.
        val progressText = c.getString(R.string.registration_title) + "\u2026"
        val buttonComponent = button.component
        buttonComponent.progressText = progressText
        button.requiredProps.set(1)
        buttonComponent.inProgress = isInProgress
        // While a request is in progress the button stays enabled even with errors. With no
        // request running, any error disables it.
        buttonComponent.enabled = !hasErrors || isInProgress
        button.clickHandler(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 506555633, null))
        formBuilder.C(button)
        content.C(formBuilder)

        val agreement = TextComponent.create(c)
        agreement.textRes(R.string.registration_label_agreement)
        agreement.textSizeRes(R.dimen.registration_tos_text_size)
        val agreementColors = c.androidContext.agreementTextColors()
        val agreementComponent = agreement.component
        agreementComponent.textColorStateList = agreementColors
        agreementComponent.alignment = Alignment.CENTER
        agreementComponent.justification = Justification.CENTER
        // The agreement text sits under content, outside the padded form column, and tapping it
        // opens the agreement page in the browser.
        content.C(
            agreement.k(1.0f)
                .u(Edge.HORIZONTAL, R.dimen.auth_horizontal_padding)
                .r(Edge.VERTICAL, R.dimen.registration_button_bottom_margin)
                .h(Component.newEventHandler(RegistrationComponent::class.java, "RegistrationComponent", c, 1863732751, null)) as TextComponent.Builder
        )
        // The assembled column is the scroll's only child. Bit 0 records that it was set, so
        // checkArgs with one required prop passes.
        scrollComponent.A = content.d
        val scrollRequired = scrollBuilder.f
        scrollRequired.set(0)
        Component.Builder.checkArgs(1, scrollRequired, scrollBuilder.e)
        return scrollComponent
    }

    class Builder(c: ComponentContext, val component: RegistrationComponent) :
        Component.Builder<Builder>(c, 0, 0, component) {
        val propertyNames: Array<String>

        /**
         * One bit per entry in propertyNames. build throws through checkArgs unless all eight are
         * set.
         */
        val initFlags = BitSet(8)

        init {
            val initFlags = this.initFlags
            initFlags.clear()
            // These names are what checkArgs reports. For the listeners they differ from the
            // Kotlin property names.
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
        override fun build(): RegistrationComponent {
            checkArgs(8, initFlags, propertyNames)
            return component
        }
    }
}
