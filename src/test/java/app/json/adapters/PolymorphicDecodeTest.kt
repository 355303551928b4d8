/*
 * Decodes three list payloads through the app's Moshi instance and checks which concrete class
 * each item becomes, which depends on the item's own fields rather than on the declared list type.
 * Search results are told apart by their mixtype value, and an unknown value falls back to
 * UnknownSearchResultEntity. Events are told apart by which nested object (critic, event or poll)
 * the item carries, and movie-or-person items by whether they hold id or persona_id. Each test
 * then reads a few fields back to show that the class's own JSON names and its string-encoded
 * numbers and flags were mapped.
 */
package app.json.adapters

import api.AnyEntityImpl
import api.EventEntityImpl
import api.GsonBuilderFactory
import com.cytavio.api.cytavio.entities.CollectionSearchResultEntity
import com.cytavio.api.cytavio.entities.CriticEventEntity
import com.cytavio.api.cytavio.entities.EventListEntity
import com.cytavio.api.cytavio.entities.FilteredMovieListEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.cytavio.api.cytavio.entities.SearchResultListEntity
import com.cytavio.api.cytavio.entities.StatusEventEntity
import com.cytavio.api.cytavio.entities.UnknownSearchResultEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.cytavio.api.cytavio.entities.UserEntity
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lists whose items are told apart by their content: search results, events, movies-or-persons. */
@RunWith(RobolectricTestRunner::class)
class PolymorphicDecodeTest {
    /**
     * The result of GsonBuilderFactory's invoke is cast to Moshi.Builder, so the adapters under
     * test are the ones that factory registers; any other builder type there fails every test at
     * construction with a ClassCastException.
     */
    private val moshi = (GsonBuilderFactory().invoke() as Moshi.Builder).build()

    @Test
    fun searchResultListWithMixedItems() {
        // Five items, one for each mixtype value; podcast is not one of the handled kinds, yet it
        // must still decode rather than fail the whole page. The user map holds an object under
        // key 1 and an array under key 9.
        val page = moshi.adapter(SearchResultListEntity::class.java).fromJson("""{"count":5,"hasMore":false,"list":[
            {"mixtype":"movie","id":1,"name":"North Road"},
            {"mixtype":"persona","persona_id":5,"name":"Ann Lee","date_of_birth":"1970-03-02"},
            {"mixtype":"user","user_id":9,"nickname":"zed"},
            {"mixtype":"collection","list_id":3,"name":"Best of","cat_name":"Top"},
            {"mixtype":"podcast","id":4,"name":"Talk"}],
            "user":{"1":{"status":"watched","rating":"8"},"9":[{"user_id":9}]}}""")!!

        assertEquals(listOf(MovieEntity::class, PersonEntity::class, UserEntity::class,
            CollectionSearchResultEntity::class, UnknownSearchResultEntity::class), page.list.map { it::class })
        // The person's id is read from persona_id, since this item has no id field.
        assertEquals(5, (page.list[1] as PersonEntity).id)
        // As asserted here, the second element of the dateOfBirth pair is a display pattern, not
        // the raw date string.
        assertEquals("d MMMM yyyy", (page.list[1] as PersonEntity).dateOfBirth!!.second)
        assertEquals("zed", (page.list[2] as UserEntity).nickname)
        // categoryName is filled from cat_name.
        assertEquals("Top", (page.list[3] as CollectionSearchResultEntity).categoryName)
        // a user's data is either one UserDataEntity or a list of users
        assertEquals(UserDataEntity(status = "watched", rating = 8), page.user["1"])
        // The star-projected cast lets an is-check against List compile whatever value type the
        // map declares; the array under key 9 stays a list instead of being forced into a
        // UserDataEntity.
        assertTrue((page.user as Map<*, *>)["9"] is List<*>)
    }

    @Test
    fun eventListWithMixedItems() {
        // The item's class follows the key it carries: critic gives CriticEventEntity and event
        // gives StatusEventEntity, while poll, handled by neither, falls back to EventEntityImpl.
        val page = moshi.adapter(EventListEntity::class.java).fromJson("""{"count":3,"hasMore":true,"list":[
            {"critic":{"critic_id":3,"comment":"Fine"},"movie":{"id":1,"name":"North Road"}},
            {"event":{"log_id":11,"status":"watched","likes":"4","isNow":"1"},"movie":{"id":2,"name":"South"},"user":{"user_id":9}},
            {"poll":{"id":1}}]}""")!!

        assertEquals(listOf(CriticEventEntity::class, StatusEventEntity::class, EventEntityImpl::class), page.list.map { it::class })
        assertEquals("Fine", (page.list[0] as CriticEventEntity).critic.comment)
        val status = page.list[1] as StatusEventEntity
        // log_id becomes event.id, and the string likes "4" becomes the number 4.
        assertEquals(listOf(11, 4), listOf(status.event.id, status.event.likes))
        // isNow arrives as the string "1" and reads back as true.
        assertTrue(status.event.isNow)
        // user_id is mapped to the user's id.
        assertEquals(9, status.user!!.id)
    }

    @Test
    fun movieOrPersonIsChosenByItsIdsAndTheRestFallsBack() {
        // cnt is a string here and still decodes to the Int count of 4 that is checked below.
        val page = moshi.adapter(FilteredMovieListEntity::class.java).fromJson("""{"cnt":"4","list":[
            {"id":1,"name":"North Road"},
            {"persona_id":5,"name":"Ann Lee"},
            {"persona_id":6,"name":"Episode","isEpisode":true},
            {"name":"No id"}]}""")!!

        assertEquals(4, page.count)
        // id selects MovieEntity and persona_id selects PersonEntity, but an item with persona_id
        // that is flagged isEpisode, and an item with neither id, both fall back to AnyEntityImpl.
        assertEquals(listOf(MovieEntity::class, PersonEntity::class, AnyEntityImpl::class, AnyEntityImpl::class),
            page.list.map { it::class })
        // isMovie is true for the movie, false for the person and null for both fallbacks, so a
        // caller has to treat null as neither kind.
        assertEquals(listOf(true, false, null, null), page.list.map { it.isMovie })
    }
}
