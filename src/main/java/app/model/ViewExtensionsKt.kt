package app.model

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.cytavio.kinoriumapp.R

/**
 * Puts val1's raw float bits in the high 32 bits and val2's in the low 32; for example, (1f, 2f)
 * gives 0x3F80000040000000.
 */
internal fun packFloats(val1: Float, val2: Float): Long {
    val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
    val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
    // The mask drops the sign extension from toLong, which would otherwise fill the high half
    // whenever val2's bits are negative.
    return (v1 shl 32) or (v2 and 0xFFFFFFFF)
}

internal fun ParentalSeverity.sentimentColor(): Long = when (this) {
    ParentalSeverity.NONE -> d2.g1_2.f
    ParentalSeverity.MILD -> d2.i1_2.d(109, 159, 64)
    ParentalSeverity.MODERATE -> d2.i1_2.d(187, 137, 59)
    ParentalSeverity.SEVERE -> d2.i1_2.d(187, 99, 84)
}

/**
 * Sets the [SavedStateRegistryOwner] associated with this View. This owner will be
 * available for any code to retrieve via [findSavedStateRegistryOwner].
 */
fun View.setSavedStateRegistryOwner(savedStateRegistryOwner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner)
}

/**
 * Finds the nearest [SavedStateRegistryOwner] associated with this View (or its parent Views).
 *
 * @see setSavedStateRegistryOwner
 */
fun View.findSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    var currentView: View? = this
    while (currentView != null) {
        // The nearest tagged view wins, and a tag of another type is ignored through as?.
        val owner = currentView.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        if (owner != null) {
            return owner
        }
        currentView = f8.b_2.a(currentView) as? View
    }
    return null
}
