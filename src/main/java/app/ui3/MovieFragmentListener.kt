/*
 * Activity-result callback that ignores the Boolean result and asks the shared LocationProvider
 * for a location, forwarding it to whichever listener was registered and then clearing that
 * listener.
 */
package app.ui3

import androidx.activity.result.ActivityResultCallback
import app.navigation.LocationProvider
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment

class MovieFragmentListener(private val fragment: MovieFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        val location = LocationProvider.INSTANCE
        // The listener is captured before it is cleared below, so a location that arrives later
        // still reaches it.
        val listener = LocationProvider.locationListener
        location.requestLocation(
            fragment.requireContext(),
            { found -> listener?.invoke(found) }
        )
        LocationProvider.locationListener = null
    }
}
