/*
 * Wraps an optional array of SoundtrackAlbum for the global soundtrack action, storing it as a
 * Parcelable array under "albumList"; a null array is stored as null.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum
import androidx.navigation.NavDirections

data class ActionGlobalSoundtrackFragment(
    val albumList: Array<SoundtrackAlbum>?
) : NavDirections {
    override val actionId: Int = R.id.action_global_soundtrackFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putParcelableArray("albumList", this.`albumList` as Array<Parcelable?>?)
        return result
    }
}
