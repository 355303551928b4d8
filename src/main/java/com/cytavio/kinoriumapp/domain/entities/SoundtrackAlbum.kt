/*
 * Describes one soundtrack album on a music service and parcels it field by field. The source enum
 * decides both the web link built from albumId and the localized label for the play button, and
 * play opens that link. Writing and reading must keep the same order: albumId, source, title,
 * description, imageUrl.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import app.extension.openUrl
import app.extension.parseUri
import app.model.SoundtrackSource

data class SoundtrackAlbum(
    val albumId: String,
    val source: SoundtrackSource,
    val title: String,
    val description: String,
    val imageUrl: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(albumId)
        // The source writes itself between albumId and title, so createFromParcel must read it
        // through SoundtrackSource.CREATOR at the same point or every later string shifts.
        source.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
    }

    override fun describeContents() = 0

    /**
     * For albumId "123" with SPOTIFY this yields the open.spotify.com album page ending in
     * /album/123; the when has one branch per source and no else, so a new source needs a branch
     * here and in playButtonTitle.
     */
    val uriString
        get() = when (source) {
            SoundtrackSource.YANDEX -> "https://music.yandex.ru/album/${albumId}"
            SoundtrackSource.SPOTIFY -> "https://open.spotify.com/album/${albumId}"
        }

    /**
     * Joins the localized "listen in" prefix and the service name with a single space.
     */
    fun playButtonTitle(context: Context): String {
        val listen = context.getString(R.string.listen_in)
        val sourceTitle = when (source) {
            SoundtrackSource.YANDEX -> context.getString(R.string.soundtrack_source_yamusic)
            SoundtrackSource.SPOTIFY -> context.getString(R.string.soundtrack_source_spotify)
        }
        return "$listen $sourceTitle"
    }

    /** Opens the album's page on its music service. */
    fun play(context: Context) = openUrl(context, parseUri(uriString), false)

    companion object CREATOR : Parcelable.Creator<SoundtrackAlbum> {
        // Each readString is asserted non-null, so a parcel holding a null string throws here.
        override fun createFromParcel(source: Parcel) = SoundtrackAlbum(
            albumId = source.readString()!!,
            source = SoundtrackSource.CREATOR.createFromParcel(source),
            title = source.readString()!!,
            description = source.readString()!!,
            imageUrl = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SoundtrackAlbum>(size)
    }
}
