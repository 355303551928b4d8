package app.icon

import androidx.annotation.DrawableRes

/**
 * An icon given by its drawable resource (the export targets' icons in the rate dialog).
 */
class DrawableIcon(@DrawableRes val id: Int)
