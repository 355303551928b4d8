/*
 * Immutable value holder for one person's header. The data class supplies equality and copy, and
 * the nullable picture, social links and photo counters may be absent.
 */
package app.model

import com.cytavio.kinoriumapp.domain.entities.PersonSex
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import com.cytavio.kinoriumapp.domain.entities.Picture

internal data class PersonHeaderItem(
    val personId: Int,

    val name: String,
    val originalName: String,

    val age: Int,
    val picture: Picture?,

    val dates: String,
    val social: List<SocialNetwork>?,
    val roles: String,

    val counter: Set<PhotoType>?,
    val videoCount: Int,
    val sex: PersonSex,
    val characters: List<MovieCharacter>
)
