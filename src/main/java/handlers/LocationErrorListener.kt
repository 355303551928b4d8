package handlers

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener

/**
 * A failed location request reaches the request's listener as no location.
 */
class LocationErrorListener(private val listener: (Location?) -> Unit) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        listener(null)
    }
}
