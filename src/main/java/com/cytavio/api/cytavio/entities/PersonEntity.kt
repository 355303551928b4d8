package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Информация о персоне
 *
 * @property age возраст
 * @property amplua роли
 * @property face фотография
 * @property height рост
 * @property isDead умер или жив
 * @property links ссылки
 * @property mixtype тип элемента, для персоны - persona
 * @property name имя
 * @property nationality список национальностей
 * @property note особые отметки
 * @property photo список фотографий
 * @property sex пол
 * @property social социальные сети
 * @property tabs счетчики по вкладкам
 * @property birthName имя при рождении
 * @property birthNameCaption заметка об имени при рождении
 * @property dateOfBirth дата рождения
 * @property dateOfDeath дата смерти
 * @property personOtherId альтернативный идентификатор
 * @property isGrayScale изображение в оттенках серого
 * @property imageUrl ссылка на изображение
 * @property isMusicBand музыкальная группа
 * @property originalName оригинальное имя
 * @property personId идентификатор персоны
 * @property placeOfBirth детали места рождения
 * @property placeOfDeath детали места смерти
 * @property listSequence порядок в списке
 * @property topGenres топовые жанры
 * @property careerYears годы карьеры
 */
@JsonClass(generateAdapter = true)
data class PersonEntity(
        val age: Int? = null,
        val amplua: List<AmpluaEntity> = emptyList(),
        val face: PictureEntity? = null,
        val height: Int = 0,
        val isDead: Boolean = false,
        val links: LinksEntity? = null,
        override val mixtype: String? = null,
        val name: String = "",
        val nationality: List<TitledEntity> = emptyList(),
        val note: String = "",
        val photo: List<PictureEntity>? = null,
        val sex: String = "",
        val social: List<SocialNetworkEntity>? = null,
        val tabs: PersonCountersEntity? = null,
        @Json(name = "birth_name")
        val birthName: String = "",
        @Json(name = "birth_name_legend")
        val birthNameCaption: String = "",
        @Json(name = "date_of_birth")
        val dateOfBirth: Pair<Date, String>? = null,
        @Json(name = "date_of_death")
        val dateOfDeath: Pair<Date, String>? = null,
        @Json(name = "id")
        @ToInt
        val personOtherId: Int = 0,
        @Json(name = "instagram_shorts")
        val instagramPhoto: List<InstagramPictureEntity>? = null,
        @Json(name = "greyscale_image")
        val isGrayScale: Boolean = false,
        @Json(name = "image")
        val imageUrl: String? = null,
        @Json(name = "isMusicGroup")
        @ToBoolean
        val isMusicBand: Boolean = false,
        @Json(name = "name_orig")
        val originalName: String? = null,
        @Json(name = "persona_id")
        @ToInt
        val personId: Int = 0,
        @Json(name = "place_of_birth")
        val placeOfBirth: NamedEntity? = null,
        @Json(name = "place_of_death")
        val placeOfDeath: NamedEntity? = null,
        @Json(name = "sequence")
        val listSequence: Int = 0,
        @Json(name = "topGenre")
        val topGenres: List<TitledEntity> = emptyList(),
        @Json(name = "yearFL")
        val careerYears: Map<String, String> = emptyMap(),
        val isEpisode: Boolean = false) : AnyEntity, SearchResultEntity {

    // Положительный personId, иначе положительный personOtherId, иначе 0
    val id: Int
        get() = personId.takeIf { it > 0 } ?: personOtherId.takeIf { it > 0 } ?: 0

    // The comparison is exact and case-sensitive against "persona". The default null mixtype, or
    // any other value, gives false.
    override val mixtypeIsCorrect: Boolean
        get() = mixtype == "persona"

    // Evaluated once, at construction, from id and isEpisode, and left out of equals and hashCode
    // because it is declared in the body rather than the constructor. It is null when neither
    // personId nor personOtherId is positive, or when isEpisode is set. Otherwise it is false, so
    // a person is never reported as a movie. For example, personId 0, personOtherId 42 and
    // isEpisode false give id 42 and therefore false. Both ids at 0 give null.
    override val isMovie: Boolean? = if (id <= 0 || isEpisode) null else false

}
