/*
 * Two form helpers shared by the credential components. One resolves an input's text color state
 * list against the current theme, taking the error color when hasError is true. The other turns an
 * optional error message into a red text line or an empty placeholder.
 */
package app.ui.components

import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import com.facebook.litho.ComponentContext
import com.facebook.litho.EmptyComponent
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.Wrapper
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R

object InputFieldHelper {

    @JvmStatic
    fun ComponentContext.getInputTextColor(hasError: Boolean): ColorStateList? =
            ResourcesCompat.getColorStateList(
                    resources,
                    if (!hasError) R.color.registration_text_input_color else R.color.registration_error_color,
                    androidContext.theme
            )

    @JvmStatic
    fun ComponentContext.createErrorMessage(errorText: String?): SpecGeneratedComponent {
        return when (errorText) {
            // A null message yields an empty wrapper, so callers can add the result as a child
            // unconditionally. A non-null message, even an empty one, gets the full-height error
            // line.
            null -> Wrapper.create(this).delegate(EmptyComponent()).build()
            else -> Text.create(this).text(errorText)
                    .heightRes(R.dimen.registration_error_height)
                    .paddingRes(YogaEdge.HORIZONTAL, R.dimen.registration_form_input_description_padding)
                    .textColorRes(R.color.registration_error_color)
                    .textSizeRes(R.dimen.registration_error_text_size)
                    .build()
        }
    }
}
