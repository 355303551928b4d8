package model

import androidx.compose.ui.graphics.Color
import app.model.ParentalSeverity

/** The colour of a parental guide's severity: none keeps the text's colour, then green, amber and red. */
fun levelColor(level: ParentalSeverity): Color = when (level) {
    ParentalSeverity.NONE -> Color.Unspecified
    ParentalSeverity.MILD -> Color(109, 159, 64)
    ParentalSeverity.MODERATE -> Color(187, 137, 59)
    ParentalSeverity.SEVERE -> Color(187, 99, 84)
}
