package app.ui.components

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.navigation.Navigation
import app.auth2.AuthSubmitViewModel2
import app.export.ExportParams
import app.extension.createRoundedDrawable
import app.extension.dpToPxLitho
import app.extension.getColorStateList
import app.extension.resolveThemeAttr
import app.litho.maybeAddChild
import app.ui3.ComparableRippleDrawable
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
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.cytavio.kinoriumapp.R
import components2.LoaderComponent

@LayoutSpec
object AuthComponentSpec {
    /**
     * isInProgress and state act independently: isInProgress hides the controls and shows the
     * loader, while state only swaps one button's label to the progress text. Each provider button
     * compares state with equals against InProgress for its own provider, so a null state or
     * another provider's InProgress leaves that button on its normal label.
     */
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
        @Prop isInProgress: Boolean,
        @Prop supportVk: Boolean,
        @Prop state: AuthSubmitViewModel2.AuthState?,
        @Prop(resType = ResType.NONE) onGoogleLoginClick: () -> Unit,
        @Prop(resType = ResType.NONE) onVkontakteLoginClick: () -> Unit,
        @Prop(resType = ResType.NONE) onAppleLoginClick: () -> Unit,
        @Prop(resType = ResType.NONE) onFacebookLoginClick: () -> Unit
    ): Component {
        // The logo (flexGrow 4) and the account link (flexGrow 1, basis 30dp) share the spare
        // height 4:1, so with 250px free the logo gets 200px and the link 50px over its basis. The
        // button column has no flexGrow and keeps its content height. The divider row is 60dp tall
        // and centers a 50dp white line on each side of the "or" label.
        val layout = Column.create(context)
            .background(context.androidContext.createRoundedDrawable(R.color.app_background1, null, 0f))
            .paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_horizontal_padding)
            .child(Row.create(context).flexGrow(-1f).widthDip(0f))
            .child(
                Image.create(context)
                    .drawableRes(R.drawable.cytavio_logo)
                    .scaleType(ImageView.ScaleType.CENTER)
                    .flexGrow(4f)
            )
            .child(
                Column.create(context)
                    .child(
                        Text.create(context)
                            .alignment(TextAlignment.CENTER)
                            .verticalGravity(VerticalGravity.CENTER)
                            .textSizeRes(R.dimen.auth_button_text_size)
                            .textColorRes(R.color.black80)
                            .textRes(R.string.login_button_register)
                            .background(
                                context.androidContext.let { androidContext ->
                                    val cornerRadius = androidContext.resources
                                        .getDimensionPixelSize(R.dimen.auth_button_corner_radius).toFloat()
                                    // Register button background: a rounded white80 fill under a
                                    // ripple tinted from the theme's colorSurface; the !! throws
                                    // if that color state list comes back null. RoundRectShape
                                    // takes eight radii, an x and a y for each corner, and null
                                    // inset and inner radii give a solid shape.
                                    ComparableRippleDrawable(
                                        getColorStateList(resolveThemeAttr(R.attr.colorSurface, androidContext), androidContext)!!,
                                        ShapeDrawable(
                                            RoundRectShape(
                                                floatArrayOf(
                                                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                                                    cornerRadius, cornerRadius, cornerRadius, cornerRadius
                                                ),
                                                null,
                                                null
                                            )
                                        ).apply { paint.color = androidContext.getColor(R.color.white80) },
                                        null
                                    )
                                }
                            )
                            .alpha(if (isInProgress) 0f else 1f)
                            .clickHandler(AuthComponent.onRegisterClick(context))
                            .heightRes(R.dimen.auth_button_height))
                    .child(
                        Row.create(context)
                            .heightDip(60f)
                            .justifyContent(YogaJustify.CENTER)
                            .alignItems(YogaAlign.CENTER)
                            .alignContent(YogaAlign.CENTER)
                            .child(
                                SolidColor.create(context)
                                    .heightDip(1f)
                                    .colorRes(R.color.white)
                                    .widthDip(50f)
                            )
                            .child(
                                Text.create(context)
                                    .textRes(R.string.login_label_or)
                                    .textColorRes(R.color.white)
                                    .textSizeRes(R.dimen.auth_divider_text_size)
                                    .alignment(TextAlignment.CENTER)
                                    .paddingRes(YogaEdge.HORIZONTAL, R.dimen.auth_divider_horizontal_inner_padding)
                                    .paddingDip(YogaEdge.BOTTOM, 3f)
                                    .verticalGravity(VerticalGravity.CENTER)
                            )
                            .child(
                                SolidColor.create(context)
                                    .heightDip(1f)
                                    .colorRes(R.color.white)
                                    .widthDip(50f)
                            ).alpha(if (isInProgress) 0f else 1f)
                    )
                    .child(
                        AuthButton.create(context)
                            .textRes(R.string.login_button_login_via_google)
                            .progressTextRes(R.string.login_entering)
                            .inProgress(state == AuthSubmitViewModel2.AuthState.InProgress(ExportParams.GOOGLE))
                            .buttonColor(R.color.google_login_button_background)
                            .buttonClickHandler(AuthComponent.onGoogleLoginClick(context))
                            .alpha(if (isInProgress) 0f else 1f)
                    )
                    .child(
                        AuthButton.create(context)
                            .marginDip(YogaEdge.TOP, 10f)
                            .textRes(R.string.login_button_login_via_facebook)
                            .progressTextRes(R.string.login_entering)
                            .inProgress(state == AuthSubmitViewModel2.AuthState.InProgress(ExportParams.FACEBOOK))
                            .buttonColor(R.color.facebook_login_button_background)
                            .buttonClickHandler(AuthComponent.onFacebookClick(context))
                            .alpha(if (isInProgress) 0f else 1f)
                    )
                    .maybeAddChild(!supportVk) {
                        // This full-width Apple button, with a text label, is passed to
                        // maybeAddChild with !supportVk, the opposite condition of the icon row
                        // below.
                        AuthButton.create(context)
                            .marginDip(YogaEdge.TOP, 10f)
                            .textRes(R.string.login_button_login_via_apple)
                            .progressTextRes(R.string.login_entering)
                            .inProgress(state == AuthSubmitViewModel2.AuthState.InProgress(ExportParams.APPLE))
                            .buttonColor(R.color.apple_login_button_background)
                            .buttonClickHandler(AuthComponent.onAppleClick(context))
                            .alpha(if (isInProgress) 0f else 1f)
                    }
                    // Apple and VK buttons share one row
                    .maybeAddChild(supportVk) {
                        // The Apple and VK buttons each take flexGrow 1 with zero width, so they
                        // split the row evenly around the 10dp spacer: in a 300dp row each gets
                        // 145dp. Each label is a single space whose span draws an icon in its
                        // place; Apple's icon is bounded to 32dp square and VK's to 64dp. The
                        // row's alpha hides both buttons while isInProgress.
                        Row.create(context).marginDip(YogaEdge.TOP, 10f)
                            .alpha(if (isInProgress) 0f else 1f)
                            .child(
                                AuthButton.create(context).flexGrow(1f).widthDip(0f)
                                    .text(SpannableString(" ").apply { setSpan(AppleIconSpan(context, context.androidContext.getDrawable(R.drawable.login_apple)!!.apply { setBounds(0, 0, dpToPxLitho(context, 32), dpToPxLitho(context, 32)) }), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
                                    .progressTextRes(R.string.login_entering)
                                    .inProgress(state == AuthSubmitViewModel2.AuthState.InProgress(ExportParams.APPLE))
                                    .buttonColor(R.color.apple_login_button_background)
                                    .buttonClickHandler(AuthComponent.onAppleClick(context))
                            )
                            .child(
                                SolidColor.create(context).flexGrow(0f).colorRes(R.color.transparent).widthDip(10f)
                            )
                            .child(
                                AuthButton.create(context).flexGrow(1f).widthDip(0f)
                                    .heightRes(R.dimen.auth_button_height)
                                    .text(SpannableString(" ").apply { setSpan(VkIconSpan(context, context.androidContext.getDrawable(R.drawable.ic_social_network_vk)!!.apply { setBounds(0, 0, dpToPxLitho(context, 64), dpToPxLitho(context, 64)) }), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
                                    .progressTextRes(R.string.login_entering)
                                    .inProgress(state == AuthSubmitViewModel2.AuthState.InProgress(ExportParams.VKONTAKTE))
                                    .buttonColor(R.color.vk_login_button_background)
                                    .buttonClickHandler(AuthComponent.onVkontakteClick(context))
                            )
                    }
                    .let {
                        // The loader is absolutely positioned with every edge at 0, so it covers
                        // the button column without changing its size. Because it is added last,
                        // it draws over the now-transparent buttons.
                        if (isInProgress) {
                            // When not in progress the column is returned unchanged, so the loader
                            // exists only during sign-in.
                            it.child(
                                LoaderComponent.create(context)
                                    .positionType(YogaPositionType.ABSOLUTE)
                                    .positionPx(YogaEdge.ALL, 0)
                                    .colorRes(R.color.transparent)
                            )
                        } else it
                    }
            )
            .child(
                Text.create(context)
                    .flexGrow(1f)
                    .flexBasisDip(30f)
                    .marginDip(YogaEdge.VERTICAL, 8f)
                    .alignment(TextAlignment.CENTER)
                    .verticalGravity(VerticalGravity.CENTER)
                    .textRes(R.string.login_button_i_already_have_an_account)
                    .textColorStateList(context.androidContext.agreementTextColors())
                    .textSizeRes(R.dimen.auth_i_have_an_account_text_size)
                    .alpha(if (isInProgress) 0f else 1f)
                    .clickHandler(AuthComponent.onLoginClick(context))
            )
            .build()

        return layout
    }

    @OnEvent(ClickEvent::class)
    fun onRegisterClick(
        context: ComponentContext,
        @FromEvent view: View
    ) {
        // findNavController searches the clicked view and its parents for a NavController and
        // throws IllegalStateException when none is set, so this layout must be shown inside a
        // navigation host.
        Navigation.findNavController(view).navigate(R.id.registrationFragment)
    }

    @OnEvent(ClickEvent::class)
    fun onLoginClick(
        context: ComponentContext,
        @FromEvent view: View
    ) {
        // Same lookup as the register click; it is reached from the account link at the bottom.
        Navigation.findNavController(view).navigate(R.id.loginFragment)
    }

    /**
     * Litho passes the lambda prop into the handler, so this spec only forwards the click and the
     * screen owner performs the Google sign-in.
     */
    @OnEvent(ClickEvent::class)
    fun onGoogleLoginClick(
        context: ComponentContext,
        @Prop(resType = ResType.NONE) onGoogleLoginClick: () -> Unit
    ) {
        onGoogleLoginClick()
    }

    /**
     * Bound only to the VK button inside the supportVk row.
     */
    @OnEvent(ClickEvent::class)
    fun onVkontakteClick(
        context: ComponentContext,
        @Prop(resType = ResType.NONE) onVkontakteLoginClick: () -> Unit
    ) {
        onVkontakteLoginClick()
    }

    /**
     * Bound to the Facebook button, which is added without any condition.
     */
    @OnEvent(ClickEvent::class)
    fun onFacebookClick(
        context: ComponentContext,
        @Prop(resType = ResType.NONE) onFacebookLoginClick: () -> Unit
    ) {
        onFacebookLoginClick()
    }

    /**
     * Both Apple buttons, the full-width one and the one in the VK row, use this handler.
     */
    @OnEvent(ClickEvent::class)
    fun onAppleClick(
        context: ComponentContext,
        @Prop(resType = ResType.NONE) onAppleLoginClick: () -> Unit
    ) {
        onAppleLoginClick()
    }

}
