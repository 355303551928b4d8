package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Severity of a parental-guide topic; severity is the server's key.
 */
@Parcelize
enum class ParentalSeverity(val severity: String) : Parcelable {
    NONE("none"),
    MILD("mild"),
    MODERATE("moderate"),
    SEVERE("severe");

    companion object {
        /** Null for a severity the app does not know. */
        fun fromSeverity(severity: String): ParentalSeverity? = entries.firstOrNull { it.severity == severity }
    }
}
