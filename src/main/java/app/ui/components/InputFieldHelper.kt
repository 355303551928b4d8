package app.ui.components

import android.content.res.ColorStateList
import com.facebook.litho.ComponentContext
import com.facebook.litho.i1_2
import com.facebook.litho.v4_2
import com.facebook.litho.x5_2
import com.cytavio.kinoriumapp.R
import ec.d_2
import app.layout.f1_2

object InputFieldHelper {

    @JvmStatic
    fun ComponentContext.getInputTextColor(hasError: Boolean): ColorStateList? =
            n4.g_2.b(
                    resources,
                    if (!hasError) R.color.registration_text_input_color else R.color.registration_error_color,
                    androidContext.theme
            )

    @JvmStatic
    fun ComponentContext.createErrorMessage(errorText: String?): v4_2 {
        return when (errorText) {
            null -> x5_2.E0(this).B(i1_2()).build()
            else -> f1_2.E0(this).C(errorText)
                    .s(R.dimen.registration_error_height)
                    .u(d_2.HORIZONTAL, R.dimen.registration_form_input_description_padding)
                    .E(R.color.registration_error_color)
                    .G(R.dimen.registration_error_text_size)
                    .build()
        }
    }
}
