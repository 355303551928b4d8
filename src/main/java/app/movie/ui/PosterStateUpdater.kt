/*
 * On each layout callback, stores the element's bounding box in root coordinates into the shared
 * state, replacing the previous value.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

internal class PosterStateUpdater(
    private val posterState: MutableState<Rect?>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        with(coordinates.findRootCoordinates()) {
            // Passing true clips the box to the parent layouts' bounds, so a partly hidden element
            // reports only its visible part.
            posterState.value = localBoundingBoxOf(coordinates, true)
        }
    }
}
