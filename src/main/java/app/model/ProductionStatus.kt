package app.model

import android.os.Parcelable
import java.util.Date
import jn.l_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductionStatus(
    val type: SelectionType,
    val title: String,
    val nextDate: l_2<Date, String>?,
) : Parcelable
