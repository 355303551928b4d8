package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.WsConnection
import app.model.SoundtrackSource
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.Flow

class SoundtrackListViewModel(
    albumList: List<SoundtrackAlbum>,
    val state: WsConnection,
    preferences: Preferences
) : ViewModel() {
    val albums = albumList

    /**
     * The albums of one source, with their titles, descriptions and covers read from their pages
     * (SoundtrackAlbumFetcher); cached, so the screen's collectors share one load.
     */
    fun getSourcePaging(source: SoundtrackSource): Flow<PagingData<SoundtrackAlbum>> =
        Pager(PagingConfig(pageSize = 20)) { SoundtrackAlbumFetcher(this, source) }.flow.cachedIn(viewModelScope)
}
