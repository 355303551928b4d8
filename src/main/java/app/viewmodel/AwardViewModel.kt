/*
 * Loads award data for one movie or other entity and flattens it into a paged list of display
 * rows. Each group in the response becomes a TitleItem followed by one NomineeItem per nomination.
 * Both row types implement Parcelable by hand, so the list can be written to and read back from a
 * Parcel.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable
import app.api.ApiService
import app.core.RepoResultUseCase
import app.model.Nomination
import app.model.Award
import com.cytavio.api.cytavio.entities.AwardListEntity
import entitymapper.mapAward
import kotlinx.parcelize.parcelableCreator
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.Picture
import app.paging.PagedList

class AwardViewModel(
    private val entity: EntityType,
    apiService: ApiService
) : PagingViewModel<AwardViewModel.AwardListItem>() {
    /**
     * Wraps the API calls; its lambda maps an AwardListEntity into a PagedList of Award, keeping
     * hasMore and count.
     */
    private val loader = RepoResultUseCase<ApiService, AwardListEntity, PagedList<Award>>(apiService) {
        PagedList(it.list.map(::mapAward), it.hasMore, it.count)
    }

    abstract class AwardListItem : Parcelable {
        data class NomineeItem(
            val nomination: Nomination,
            val showYear: Boolean,
            val image: Picture?
        ) : AwardListItem() {
            override fun toString(): String =
                "Content(nomination=$nomination, showYear=$showYear, image=$image)"

            /**
             * The write order is nomination, showYear as 1 or 0, then a 1/0 presence flag followed
             * by the picture only when present. createFromParcel reads in the same order, so the
             * two must change together.
             */
            override fun writeToParcel(dest: Parcel, parcelableFlags: Int) {
                nomination.writeToParcel(dest, parcelableFlags)
                dest.writeInt(if (showYear) 1 else 0)

                val imagePath = image
                if (imagePath == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    imagePath.writeToParcel(dest, parcelableFlags)
                }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<NomineeItem> {
                override fun createFromParcel(source: Parcel): NomineeItem {
                    return NomineeItem(
                        nomination = Nomination.CREATOR.createFromParcel(source),
                        showYear = source.readInt() != 0,
                        image = if (source.readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<NomineeItem?> = arrayOfNulls(size)
            }
        }

        data class TitleItem(val text: String) : AwardListItem() {
            override fun toString(): String = "Title(text=$text)"

            override fun writeToParcel(dest: Parcel, parcelableFlags: Int) {
                dest.writeString(text)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<TitleItem> {
                /**
                 * Fails with a NullPointerException if a null string was written.
                 */
                override fun createFromParcel(source: Parcel): TitleItem = TitleItem(source.readString()!!)

                override fun newArray(size: Int): Array<TitleItem?> = arrayOfNulls(size)
            }
        }
    }

    override suspend fun load(page: Int): ApiDataResult<PagedList<AwardListItem>> {
        // Requests awards by entity id plus a flag telling whether the entity is a movie.
        val resp = loader.getResult { api ->
            api.getAwards(entity.id, entity is EntityType.MovieEntity)
        }

        val seasonList = resp.data
        // A failed response, or one with no data, returns a failure carrying the response error.
        if (!resp.isSuccess || seasonList == null) {
            return ApiDataResult.failure(resp.error)
        }

        var itemsList: List<AwardListItem> = emptyList()
        val isMovie = entity is EntityType.MovieEntity

        for (seasonEntity in seasonList.items) {
            // For a movie, the heading joins the group title and the first nomination's year with
            // the default ", " separator, dropping blank parts. For example, title "Best Film"
            // with no nominations gives "Best Film".
            val titleText = if (isMovie) {
                val itemTitle = seasonEntity.title
                val firstNomination = seasonEntity.nominations.firstOrNull()
                val inYear = firstNomination?.year ?: ""

                listOf(itemTitle, inYear).filter { it.isNotBlank() }.joinToString()
            } else {
                seasonEntity.title
            }

            itemsList += AwardListItem.TitleItem(titleText)

            // Every nominee in a group shares the group's image; the year is shown only when the
            // entity is not a movie.
            itemsList += seasonEntity.nominations.map { nominee ->
                AwardListItem.NomineeItem(
                    nomination = nominee,
                    showYear = !isMovie,
                    image = seasonEntity.image
                )
            }
        }

        // hasMore and totalCount are passed through from the response unchanged.
        return ApiDataResult.success(PagedList(itemsList, seasonList.hasMore, seasonList.totalCount))
    }
}
