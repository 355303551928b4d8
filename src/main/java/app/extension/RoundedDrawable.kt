package app.extension

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import com.cytavio.kinoriumapp.R

/**
 * A rounded background: filled with the colour (the app's blue when null), outlined 1dp with the
 * stroke colour when one is given; the radius is in dp.
 */
fun Context.createRoundedDrawable(@ColorRes color: Int?, @ColorRes strokeColor: Int?, cornerRadius: Float) =
    GradientDrawable().apply {
        setColor(getColor(color ?: R.color.blueStatusColor))
        strokeColor?.let { setStroke(dpToPx(1, this@createRoundedDrawable), getColor(it)) }
        this.cornerRadius = cornerRadius * getDensity(this@createRoundedDrawable)
    }
