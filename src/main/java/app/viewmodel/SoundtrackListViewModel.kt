package app.viewmodel

import androidx.lifecycle.ViewModel
import api.WsConnection
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum
import com.cytavio.kinoriumapp.preferences.Preferences

class SoundtrackListViewModel(
    albumList: List<SoundtrackAlbum>,
    val state: WsConnection,
    preferences: Preferences
) : ViewModel() {
    val albums = albumList
}
