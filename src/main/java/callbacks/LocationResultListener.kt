package callbacks

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands the fused location client's last location (null when it has none) to the request's listener.
 */
class LocationResultListener(private val listener: (Location?) -> Unit) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        listener(location)
    }
}
