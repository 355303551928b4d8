/*
 * Holds one page of soundtrack albums with a more-pages flag and a count, as ListEntity; all three
 * default.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SoundtrackAlbumListEntity(
    override val list: List<SoundtrackAlbumEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0
) : ListEntity<SoundtrackAlbumEntity>
