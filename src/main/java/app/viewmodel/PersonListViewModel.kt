/*
 * Fetches one page's cast through a use case that maps raw entries to people, then turns those
 * people into display rows. The rows are one list header, a role header each time the role title
 * changes, and one row per person. The list header maps each role title to the row position of its
 * header, so a view can jump to a group. Every row type is Parcelable through its own CREATOR.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable
import app.api.ApiService
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.PersonListEntity
import com.cytavio.kinoriumapp.domain.entities.PersonSex
import com.cytavio.kinoriumapp.domain.entities.Picture
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import app.core.RepoResultUseCase
import entitymapper.mapPicture
import app.extension.toUriTemplate
import app.model.Amplua
import app.model.Person
import app.paging.PagedList
import java.util.LinkedHashMap

class PersonListViewModel(val page: Int, apiService: ApiService) :
    PagingViewModel<PersonListViewModel.PersonListItem>() {

    /**
     * Maps raw entries to Person, then drops entries with an empty name or an id of zero or
     * less.
     */
    object PersonListMapper : (PersonListEntity) -> PagedList<Person> {
        /**
         * hasMore and totalCount come from the raw result, not the filtered list, so totalCount
         * may include dropped entries.
         */
        override fun invoke(result: PersonListEntity): PagedList<Person> {
            val list2 = result
            val list2Mapped = list2.list.map { item ->
                val age = item.age ?: 0
                val id = item.id
                val templateImage = item.imageUrl?.toUriTemplate()
                val isDead = item.isDead
                val isGrayscale = item.isGrayScale
                val name = item.name
                val originalName = item.originalName ?: ""
                val imageUrl = item.imageUrl
                // Uses the same template as imageUrl, paired with the person substitutions; no
                // image URL means no picture.
                val picture = if (imageUrl != null) {
                    val template = imageUrl.toUriTemplate()
                    Picture(
                        template,
                        UriTemplate.personSubstitutions
                    )
                } else {
                    null
                }
                // For a voice role, the first dubbing entry's character picture is used. Any other
                // role type, an empty dubbing list or a null picture there falls back to the
                // entry's own characterPicture.
                val characterPicture = (if (item.roleType == "voice") {
                    item.dubbing.firstOrNull()?.characterPicture
                } else {
                    null
                }) ?: item.characterPicture
                val characterPictureMapped = characterPicture?.let { it.mapPicture(null) }
                // Each person gets exactly one Amplua, and it is the one that load reads through
                // amplua.firstOrNull() to group rows.
                val ampluaList = listOf<Amplua>(
                    Amplua(
                        picture = characterPictureMapped,
                        type = item.roleType,
                        title = item.roleTitle,
                        name = (if (item.roleType == "voice") {
                            // The role name follows the same voice rule as the picture, taking the
                            // dubbing roleName when present.
                            item.dubbing.firstOrNull()?.roleName
                        } else {
                            null
                        }) ?: item.roleName,
                        nameInCredits = item.nameInCredits,
                        false,
                        0,
                        0
                    )
                )
                val sex = PersonSex.fromRequestKey(item.sex)
                // Starts from Person.EMPTY, so fields not set here keep its values.
                Person.EMPTY.copy(
                    age = age,
                    id = id,
                    imageUrl = templateImage,
                    isDead = isDead,
                    isGrayScale = isGrayscale,
                    name = name,
                    originalName = originalName,
                    picture = picture,
                    amplua = ampluaList,
                    sex = sex
                )
            }
                .filter { it.name.isNotEmpty() && it.id > 0 }

            return PagedList(
                items = list2Mapped,
                hasMore = list2.hasMore,
                totalCount = list2.count
            )
        }
    }

    val loader = RepoResultUseCase(
        repo = apiService,
        mapper = PersonListMapper
    )

    override suspend fun load(pageIndex: Int): ApiDataResult<PagedList<PersonListItem>> {
        // Requests the cast for the constructor's page and maps it with PersonListMapper.
        val rResultUseCaseResult = loader.getResult { it.getCast(page) }
        val data = rResultUseCaseResult.data
        // Rows are built only for a success that carries data; otherwise the error goes on as a
        // failure.
        return if (rResultUseCaseResult.isSuccess && data != null) {
            var rows = emptyList<PersonListItem>()
            for (item in data.items) {
                // Finds the title of the group the last row belongs to: either a header's title or
                // the first role title of a person row. The list header matches neither cast, but
                // it is never last, since rows always follow it.
                val prevTitle =
                    (rows.lastOrNull() as? PersonListItem.AmpluaHeader)?.title
                        ?: ((rows.lastOrNull() as? PersonListItem.PersonItem)?.item?.amplua?.firstOrNull()?.title ?: "")
                // A missing role title becomes an empty string, so people without a role share one
                // untitled group.
                val title =
                    item.amplua.firstOrNull()?.title ?: ""
                // The first person also creates the list header, whose map is computed from all
                // items at once.
                if (rows.isEmpty()) {
                    val ampluas =
                        data.items.map {
                            it.amplua.firstOrNull()?.title ?: ""
                        }
                    var map = emptyList<Pair<String, Int>>()
                    // row position of each role group's header: list header + earlier group headers + item index
                    for ((index, amplua) in ampluas.withIndex()) {
                        // Example: titles A, A, B give A at 0+1+0 = 1 and B at 1+1+2 = 4, matching
                        // rows list header, header A, person, person, header B, person. Only the
                        // previous group is compared, so a title that comes back later gets a
                        // second pair.
                        if (map.lastOrNull()?.first != amplua) {
                            map = map + Pair(amplua, map.size + 1 + index)
                        }
                    }
                    // For a title that appears in two separate groups, toMap keeps the later
                    // position.
                    val map2 = map.toMap()
                    rows = listOf(
                        PersonListItem.AmpluaListHeader(map2),
                        PersonListItem.AmpluaHeader(title),
                        PersonListItem.PersonItem(item)
                    )
                } else if (title != prevTitle) {
                    // A change of title opens a new group, which can repeat a title seen before.
                    rows = rows + PersonListItem.AmpluaHeader(title) + PersonListItem.PersonItem(item)
                } else {
                    rows = rows + PersonListItem.PersonItem(item)
                }
            }
            // hasMore and totalCount describe people, not rows, so the row count is higher than
            // totalCount.
            val pagedList = PagedList(
                items = rows,
                hasMore = data.hasMore,
                totalCount = data.totalCount
            )
            ApiDataResult.success(pagedList)
        } else {
            ApiDataResult.failure(rResultUseCaseResult.error)
        }
    }

    /**
     * Each subclass writes only its own fields and no type tag, so reading needs the matching
     * subclass CREATOR.
     */
    sealed class PersonListItem : android.os.Parcelable {
        data class AmpluaHeader(
            val title: String
        ) : PersonListItem() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
                parcel.writeString(this.title)
            }

            class AmpluaHeaderCreator : android.os.Parcelable.Creator<AmpluaHeader> {
                override fun createFromParcel(parcel: android.os.Parcel): PersonListItem.AmpluaHeader {
                    return AmpluaHeader(
                        title = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PersonListItem.AmpluaHeader?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AmpluaHeader> = AmpluaHeaderCreator()
            }
        }

        data class AmpluaListHeader(
            val map: Map<String, Int>
        ) : PersonListItem() {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the entry count, then each key and position in the map's iteration order.
             */
            override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
                val map = this.map
                parcel.writeInt(map.size)
                for ((key, value) in map) {
                    parcel.writeString(key)
                    parcel.writeInt(value)
                }
            }

            class AmpluaListHeaderCreator : android.os.Parcelable.Creator<AmpluaListHeader> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: android.os.Parcel): PersonListItem.AmpluaListHeader {
                    val size = parcel.readInt()
                    // A LinkedHashMap keeps the entries in the order they are read, matching the
                    // write order.
                    val list2 = LinkedHashMap<String?, Int>(size)
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.readInt()
                        list2[key] = value
                    }
                    return AmpluaListHeader(
                        map = list2 as Map<String, Int>
                    )
                }

                override fun newArray(size: Int): Array<PersonListItem.AmpluaListHeader?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AmpluaListHeader> = AmpluaListHeaderCreator()
            }
        }

        class PersonItem(
            val item: Person
        ) : PersonListItem() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
                // Only the Person is written, with no type marker, so the reader must already
                // know to use this CREATOR.
                item.writeToParcel(parcel, flags)
            }

            class PersonItemCreator : android.os.Parcelable.Creator<PersonItem> {
                override fun createFromParcel(parcel: android.os.Parcel): PersonListItem.PersonItem {
                    return PersonItem(
                        item = Person.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<PersonListItem.PersonItem?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PersonItem> = PersonItemCreator()
            }
        }
    }
}
