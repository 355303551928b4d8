package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum
import f6.u0_2

data class ActionGlobalSoundtrackFragment(
    val albumList: Array<SoundtrackAlbum>?
) : u0_2 {
    override fun c(): Int = R.id.action_global_soundtrackFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override fun b(): Bundle {
        val result = Bundle()
        // A null list is stored as a null entry under "albumList", so the key is present either
        // way.
        result.putParcelableArray("albumList", this.`albumList` as Array<Parcelable?>?)
        return result
    }
}
