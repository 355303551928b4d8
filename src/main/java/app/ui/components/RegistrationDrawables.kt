/*
 * Builds the drawables, color lists and faded photo backdrop that the registration layout applies
 * to its fields, button, agreement text and header. Each function reads colors, dimensions or
 * theme attributes from the context it is given at call time, and none of them keeps state between
 * calls.
 */
package app.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DynamicValue
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import image.ImageComponent
import com.cytavio.kinoriumapp.R
import app.extension.getColorStateList
import app.extension.getTintedDrawable

// Brighter while pressed, focused or selected; dimmer otherwise.
fun Context.agreementTextColors(): ColorStateList {
    // Each inner array is matched as a whole. The first color needs all three of its states at
    // once, and the second needs all three negated states together.
    return ColorStateList(arrayOf(intArrayOf(16842919, 16842908, 16842913), intArrayOf(-16842919, -16842908, -16842913)), intArrayOf(getColor(R.color.white80), getColor(R.color.white50)))
}

fun inputBackground(c: ComponentContext, isError: Boolean): Drawable {
    // isError only picks the tint color; the base drawable always comes from the theme.
    val colorRes: Int
    if (isError) {
        colorRes = R.color.registration_text_input_error_color
    } else {
        colorRes = R.color.registration_text_input_underline_color
    }
    val typedValue = TypedValue()
    // resolveRefs true follows attribute references down to a concrete value, so resourceId names
    // the final drawable. The result depends on the theme of the context passed in.
    c.androidContext.theme.resolveAttribute(R.attr.editTextBackground, typedValue, true)
    val resourceId = typedValue.resourceId
    // A null from getTintedDrawable becomes an IllegalArgumentException whose message includes the
    // resource id.
    return getTintedDrawable(c.androidContext, resourceId, colorRes) ?: throw IllegalArgumentException("Cannot load drawable $resourceId")
}

/**
 * When enabled, the button is a filled rounded rect in buttonColorId with a pressed ripple. Otherwise
 * it is an outline in registration_button_color. The enabled state is added first because
 * StateListDrawable picks the first state that matches.
 */
fun createButtonBackground(buttonColorId: Int, context: Context): StateListDrawable {
    val stateListDrawable = StateListDrawable()
    val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.auth_button_corner_radius).toFloat()
    val enabledState = intArrayOf(16842910)
    val rippleColor = getColorStateList(R.color.registration_button_color_pressed, context)!!
    // RoundRectShape takes eight outer radii, an x and a y value for each corner. Filling all
    // eight with cornerRadius gives uniform corners; for example, a 12 px dimension rounds every
    // corner with a 12 px arc.
    val radii = FloatArray(8)
    var n = 0
    while (n < 8) {
        radii[n] = cornerRadius
        ++n
    }
    // Null inset and inner radii make a solid rounded shape with no cutout.
    val shapeDrawable = ShapeDrawable(RoundRectShape(radii, null, null))
    shapeDrawable.paint.color = context.getColor(buttonColorId)
    stateListDrawable.addState(enabledState, RippleDrawable(rippleColor, shapeDrawable, null))
    // Disabled state: outline only.
    val disabledState = intArrayOf(-16842910)
    val disabledRadii = FloatArray(8)
    n = 0
    while (n < 8) {
        disabledRadii[n] = cornerRadius
        ++n
    }
    val strokeDrawable = ShapeDrawable(RoundRectShape(disabledRadii, null, null))
    val paint = strokeDrawable.paint
    paint.style = Paint.Style.STROKE
    // STROKE style paints only the outline, with a width equal to the dimension in whole pixels.
    paint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.auth_button_disabled_stroke).toFloat()
    strokeDrawable.paint.color = context.getColor(R.color.registration_button_color)
    stateListDrawable.addState(disabledState, strokeDrawable)
    return stateListDrawable
}

/**
 * The picked photo behind the registration header: it fills the header, under the form.
 */
fun userImageBackground(c: ComponentContext, userImage: DynamicValue<Uri>): Component.Builder<*> =
    ImageComponent.create(c)
        .imageRequest(ImageRequestBuilder.newBuilderWithSource(userImage.get()))
        .positionType(YogaPositionType.ABSOLUTE)
        .positionPx(YogaEdge.ALL, 0)
        .alpha(0.3f)
