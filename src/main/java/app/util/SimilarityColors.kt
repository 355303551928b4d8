package app.util

import androidx.annotation.ColorRes
import com.cytavio.kinoriumapp.R

/**
 * The colour of a taste-similarity percentage: green from 70, orange from 40, red below; null when
 * the level is not to be coloured.
 */
@ColorRes
fun similarityColorRes(percent: Int, colored: Boolean): Int? = when {
    !colored -> null
    percent >= 70 -> R.color.greenStatusColor
    percent >= 40 -> R.color.orangeStatusColor
    else -> R.color.redStatusColor
}
