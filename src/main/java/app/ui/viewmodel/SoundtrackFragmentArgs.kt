package app.ui.viewmodel

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum

/**
 * The soundtrack screen's argument: the movie's albums, as ActionGlobalSoundtrackFragment puts them
 * under "albumList" (the key is always there; its value may be null).
 */
data class SoundtrackFragmentArgs(
    val albumList: Array<SoundtrackAlbum>?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoundtrackFragmentArgs {
            bundle.classLoader = SoundtrackFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("albumList")) {
                throw IllegalArgumentException("Required argument \"albumList\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val albumList = bundle.getParcelableArray("albumList")?.map { it as SoundtrackAlbum }?.toTypedArray()
            return SoundtrackFragmentArgs(albumList)
        }
    }
}
