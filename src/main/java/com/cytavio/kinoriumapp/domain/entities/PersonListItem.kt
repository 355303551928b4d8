package com.cytavio.kinoriumapp.domain.entities

import app.parcel.ParcelableBridge
import app.model.Amplua
import app.model.Person
import com.cytavio.kinoriumapp.domain.interfaces.PersonConvertible
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PersonListItem(
    val id: Int,
    val picture: Picture?,
    val characterImageUrl: UriTemplate?,
    val isDead: Boolean,
    val isGrayScale: Boolean,
    val name: String,
    val originalName: String,
    val characterName: String,
    val sex: PersonSex,
    val listSequence: Int,
    val amplua: List<Amplua>
) : PersonConvertible, ParcelableBridge {
    // Copies the default person and fills in the fields known to this item.
    override fun toPerson(): Person {
        // Starts from Person.EMPTY, so every field not named here keeps its default.
        // characterImageUrl, characterName and listSequence are not carried into the result.
        return Person.EMPTY.copy(
            id = this.id,
            isDead = this.isDead,
            isGrayScale = this.isGrayScale,
            name = this.name,
            originalName = this.originalName,
            picture = this.picture,
            amplua = this.amplua,
            sex = this.sex
        )
    }
}
