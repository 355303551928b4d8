/*
 * Parcelable record of a selection type, a title and an optional date paired with a string.
 */
package app.model

import android.os.Parcelable
import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductionStatus(
    val type: SelectionType,
    val title: String,
    val nextDate: Pair<Date, String>?,
) : Parcelable
