package common

import java.util.Calendar

object DateConstants {
    /**
     * The current calendar year, read on each access.
     */
    val currentYear: Int
        get() = Calendar.getInstance()[Calendar.YEAR]
}
