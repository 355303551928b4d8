/*
 * Holds one mutable enabled flag that starts as true.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class SwitchViewModel : ViewModel() {
    var enabled: Boolean = true
}
