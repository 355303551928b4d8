/*
 * Maps each Status to a color, a label string and an icon, and gives a hint for statuses that need
 * availability. fromLocalizedText maps a displayed label back to its Status. Each when expression
 * lists all four statuses without an else branch.
 */
package app.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.extension.getUserPreferences
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R

fun Status.Companion.fromLocalizedText(context: Context, text:CharSequence):Status?{
    for(status in Status.values()){
        val statusText = context.getString(status.getLabelRes())
        // Only the input is lowercased, using the locale from getUserPreferences(context). A
        // status matches only if its label resource is already in that lowercase form.
        val textValue = text.toString().lowercase(getUserPreferences(context).locale)
        if(statusText==textValue)return status
    }
    return null
}
@ColorRes
fun Status.getColorRes():Int=when(this){
    Status.NOW->R.color.blueStatusColor
    Status.DONE->R.color.greenStatusColor
    Status.FUTURE->R.color.orangeStatusColor
    Status.NEVER->R.color.redStatusColor
}

@StringRes
fun Status.getLabelRes():Int=when(this){
    Status.NOW->R.string.status_now
    Status.DONE->R.string.status_done
    Status.FUTURE->R.string.status_future
    Status.NEVER->R.string.status_never
}
@DrawableRes
fun Status.getIconRes():Int=when(this){
    Status.NOW-> R.drawable.ic_status_now
    Status.DONE-> R.drawable.ic_status_done
    Status.FUTURE-> R.drawable.ic_status_future
    Status.NEVER-> R.drawable.ic_status_never
}

/**
 * NOW returns status_can_set_after_available, filled with NOW's own label. DONE returns a fixed
 * string. FUTURE and NEVER return null.
 */
fun getAvailabilityHint(context: Context,status: Status):String?=when(status){
    Status.NOW->context.getString(
        R.string.status_can_set_after_available
        ,context.getString(status.getLabelRes())
    )
    Status.DONE-> context.getString(R.string.rate_can_set_after_available)
    else->null
}
