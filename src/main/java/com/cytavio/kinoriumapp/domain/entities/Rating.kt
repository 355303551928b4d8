/*
 * Holds one rating as raw strings and turns it into styled display text for Compose or for Android
 * views. The value is normalized so that dash placeholders become an em dash. It is then formatted
 * by the rating type and gets a percent sign only when the type is a percent scale and the value
 * is numeric. Color comes from the number when it parses, otherwise from a slash rule or the
 * caller's default.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import entitymapper.ratingColorRes
import app.extension.getFontOrDefault
import app.extension.getUserPreferences
import kotlinx.parcelize.Parcelize
import app.ui3.FontSpan
import app.ui.loadFontFamily
import java.io.Serializable
import java.text.DecimalFormat
import java.text.NumberFormat

@Parcelize
data class Rating(val type: RatingType, val value: String, val count: String) : Parcelable,
    Serializable {

    /**
     * Numeric values take the color that ratingColorRes picks for this type's scale. Non-numeric
     * values containing a slash, such as "8/10", get the green status color, and anything else,
     * like the em dash, gets the caller's default.
     */
    @ColorRes
    private fun colorRes(@ColorRes defaultColorRes: Int): Int =
        normalizedFloatValue?.let { it.ratingColorRes(type.isPercent) }
            ?: if (normalizedValue.contains("/")) R.color.greenStatusColor else defaultColorRes

    private val normalizedFloatValue: Float? get() = normalizedValue.toFloatOrNull()

    private val normalizedValue get() = if (value == "-" || value == "") "—" else value

    /**
     * Percent types and an exact 10 drop decimals, and other numbers keep one: 7.46 gives "7.5",
     * 74.6 on a percent scale gives "75", and 0.5 gives ".5" because the pattern requires no
     * integer digit.
     */
    private val presentedValue
        get() = normalizedFloatValue
            ?.let { floatValue ->
                val decimalFormat by lazy { DecimalFormat("##.0") }
                val integerFormat by lazy { DecimalFormat("##") }
                val percentFormat by lazy { DecimalFormat("##") }
                when {
                    type.isPercent -> percentFormat
                    floatValue == 10f -> integerFormat
                    else -> decimalFormat
                }.format(floatValue)
            }
            ?: normalizedValue

    /**
     * Only numeric percent ratings get the suffix, so an em dash never shows as "—%".
     */
    private val presentedPercent
        get() =
            if (type.isPercent && normalizedFloatValue != null) "%" else ""

    /**
     * The first range styles the whole text with the resolved color, size and font. The second
     * range, which is empty when there is no suffix, overrides only the font size of the percent
     * sign.
     */
    @Composable
    fun annotatedString(
        colorRes: Int, textSize: TextUnit, percentSize: TextUnit,
        fontFamily: FontFamily? = loadFontFamily(R.font.pt_sans_dl, R.font.pt_sans),
    ): AnnotatedString =
        annotatedStringCache[Triple(colorRes, textSize, percentSize)] ?: run {
            val value = presentedValue
            val percent = presentedPercent
            AnnotatedString(
                value + percent,
                listOf(
                    AnnotatedString.Range(
                        SpanStyle(
                            color = colorResource(id = this.colorRes(colorRes)),
                            fontSize = textSize,
                            fontFamily = fontFamily,
                            letterSpacing = 0.sp,
                        ),
                        0, value.length + percent.length
                    ),
                    AnnotatedString.Range(
                        SpanStyle(
                            fontSize = percentSize,
                        ),
                        value.length, value.length + percent.length
                    )
                )
            )
        }

    /**
     * Integer counts are grouped by the user's preferred locale, for example 12345 as "12,345" in
     * English; text that does not parse as an Int is returned unchanged.
     */
    fun formattedCount(c: Context) =
        count.toIntOrNull()?.let { NumberFormat.getInstance(getUserPreferences(c).locale).format(it) } ?: count

    fun spannable(
        context: Context, @ColorRes colorRes: Int, textSizeDip: Int, percentSizeDip: Int,
        typeface: Typeface? = getFontOrDefault(R.font.pt_sans_dl, context, R.font.pt_sans)
    ) = android.text.SpannableStringBuilder().apply {
        val resolvedColorRes = this@Rating.colorRes(colorRes)
        append(presentedValue)
        arrayOf<Any>(
            FontSpan(typeface),
            android.text.style.ForegroundColorSpan(context.getColor(resolvedColorRes)),
            android.text.style.AbsoluteSizeSpan(textSizeDip, true),
        ).forEach {
            setSpan(it, 0, presentedValue.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The percent suffix is one character, hence the span end of value length plus one. It
        // gets the percent size and the default font rather than the passed typeface.
        if (!presentedPercent.isBlank()) {
            append(presentedPercent)
            arrayOf<Any>(
                FontSpan(getFontOrDefault(R.font.pt_sans_dl, context, R.font.pt_sans)),
                android.text.style.ForegroundColorSpan(context.getColor(resolvedColorRes)),
                android.text.style.AbsoluteSizeSpan(percentSizeDip, true),
            ).forEach {
                setSpan(
                    it,
                    presentedValue.length, presentedValue.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    companion object {

        /**
         * Shared by all ratings and holds up to 1000 built strings.
         */
        private val annotatedStringCache =
            android.util.LruCache<Triple<Int, TextUnit, TextUnit>, AnnotatedString>(1000)

    }

}
