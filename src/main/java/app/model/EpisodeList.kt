/*
 * Holds one page of episodes together with the title's seasons, watch-progress counters,
 * subscription flags and sort direction, and passes the episode list to PagedList as its items.
 * Equality and hashing cover all twelve constructor values, so two instances match only when every
 * list, counter and flag matches. writeToParcel and EpisodeListCreator share one fixed field
 * order: each list is written as its size followed by its elements, and each boolean is written as
 * an int. Any change to that order has to be made in both places.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Season
import app.paging.PagedList
import kotlinx.parcelize.parcelableCreator

class EpisodeList(
    val episodes:List<Episode>,
    override val hasMore: Boolean,
    override val totalCount: Int,
    val seasons:List<Season>,
    val checkedPercent:Int,
    val checkedCount:Int,
    val checkableCount:Int,
    val canSubscribe:Boolean,
    val isSubscribed:Boolean,
    val seasonCount:Int,
    val episodeCount:Int,
    val isReversedSort:Boolean
):PagedList<Episode>(episodes,hasMore,totalCount){
    /**
     * Returns the same list object given to the superclass constructor, so the items seen through
     * PagedList and the episodes property stay the same list.
     */
    override val items: List<Episode>
        get() = episodes

    /**
     * Compares all twelve constructor values one by one and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeList) return false
        if (episodes != other.episodes) return false
        if (hasMore != other.hasMore) return false
        if (totalCount != other.totalCount) return false
        if (seasons != other.seasons) return false
        if (checkedPercent != other.checkedPercent) return false
        if (checkedCount != other.checkedCount) return false
        if (checkableCount != other.checkableCount) return false
        if (canSubscribe != other.canSubscribe) return false
        if (isSubscribed != other.isSubscribed) return false
        if (seasonCount != other.seasonCount) return false
        if (episodeCount != other.episodeCount) return false
        if (isReversedSort != other.isReversedSort) return false
        return true
    }

    /**
     * Folds the same twelve values that equals compares, in the same order, with multiplier 31.
     * Equal lists therefore hash equally, and a field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = episodes.hashCode()
        result = 31 * result + hasMore.hashCode()
        result = 31 * result + totalCount
        result = 31 * result + seasons.hashCode()
        result = 31 * result + checkedPercent
        result = 31 * result + checkedCount
        result = 31 * result + checkableCount
        result = 31 * result + canSubscribe.hashCode()
        result = 31 * result + isSubscribed.hashCode()
        result = 31 * result + seasonCount
        result = 31 * result + episodeCount
        result = 31 * result + isReversedSort.hashCode()
        return result
    }

    override fun toString(): String {
        return "EpisodeList(items=$episodes, hasMore=$hasMore, totalCount=$totalCount, seasons=$seasons, checkedPercent=$checkedPercent, checkedCount=$checkedCount, checkableCount=$checkableCount, canSubscribe=$canSubscribe, isSubscribed=$isSubscribed, seasonCount=$seasonCount, episodeCount=$episodeCount, isReversedSort=$isReversedSort)"
    }

    /**
     * Writes an Episode list of size 2 and a Season list of size 1 as: 2, episode, episode,
     * hasMore, totalCount, 1, season, then the seven ints that follow. EpisodeListCreator reads
     * them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(episodes.size)
            episodes.forEach { it.writeToParcel(this,flags) }
            // true is written as 1 and false as 0. The reader turns any non-zero int into true.
            writeInt(if(hasMore)1 else 0)
            writeInt(totalCount)
            writeInt(seasons.size)
            seasons.forEach { it.writeToParcel(this,flags) }
            writeInt(checkedPercent)
            writeInt(checkedCount)
            writeInt(checkableCount)
            writeInt(if(canSubscribe)1 else 0)
            writeInt(if(isSubscribed)1 else 0)
            writeInt(seasonCount)
            writeInt(episodeCount)
            writeInt(if(isReversedSort)1 else 0)
        }
    }
    companion object {
        /**
         * A shared starting value with no episodes or seasons, all counters at 0 and all flags
         * false except hasMore, which is true.
         */
        val Empty = EpisodeList(
            emptyList(),
            true,
            0,
            emptyList(),
            0,0,0,false,false,0,0,false)
        @JvmField
        val CREATOR:Parcelable.Creator<EpisodeList> = EpisodeListCreator()
    }
    class EpisodeListCreator:Parcelable.Creator<EpisodeList>{
        /**
         * Reads the fields back in the order writeToParcel wrote them. Each list is rebuilt by
         * reading its size first and then that many elements.
         */
        override fun createFromParcel(parcel: Parcel): EpisodeList {
            val itemCount = parcel.readInt()
            val items = ArrayList<Episode>(itemCount)
            // parcelize's parcelableCreator returns Episode's creator, and it is called once per
            // element. A size of 0 reads no elements.
            repeat(itemCount) { items.add(parcelableCreator<Episode>().createFromParcel(parcel)) }
            val hasMore = parcel.readInt()!=0
            val totalCount = parcel.readInt()
            val seasonListSize = parcel.readInt()
            val seasons = ArrayList<Season>(seasonListSize)
            repeat(seasonListSize) { seasons.add(parcelableCreator<Season>().createFromParcel(parcel)) }
            val checkedPercent = parcel.readInt()
            val checkedCount = parcel.readInt()
            val checkableCount = parcel.readInt()
            val canSubscribe = parcel.readInt()!=0
            val isSubscribed = parcel.readInt()!=0
            val seasonCount = parcel.readInt()
            val episodeCount = parcel.readInt()
            val isReversedSort = parcel.readInt()!=0
            // The arguments follow the constructor's order, which here matches the read order.
            return EpisodeList(items, hasMore, totalCount, seasons, checkedPercent, checkedCount, checkableCount,canSubscribe,isSubscribed, seasonCount, episodeCount, isReversedSort)
        }

        override fun newArray(size: Int): Array<EpisodeList?> {
            return arrayOfNulls(size)
        }
    }
}
