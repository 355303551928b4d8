/*
 * Checks which Moshi adapter the app's builder chooses for each API entity. The test builds the
 * Moshi from GsonBuilderFactory, reads each adapter's private delegate field by reflection, and
 * matches the start of the delegate's toString. The listed entities must get the reflective
 * KotlinJsonAdapter, and MovieEntity must get its generated adapter. It then checks that
 * JsonFactory's Moshi gives the ktor Cookie type the reflective adapter.
 */
package api

import com.cytavio.api.cytavio.entities.EpisodeEntity
import com.cytavio.api.cytavio.entities.EpisodeListCountersEntity
import com.cytavio.api.cytavio.entities.EpisodeListEntity
import com.cytavio.api.cytavio.entities.EventLogEntity
import com.cytavio.api.cytavio.entities.FilteredMovieListEntity
import com.cytavio.api.cytavio.entities.FriendVoteListEntity
import com.cytavio.api.cytavio.entities.MovieCharacterEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.NamedEntity
import com.cytavio.api.cytavio.entities.ParentalGuideEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.cytavio.api.cytavio.entities.RatingEntity
import com.cytavio.api.cytavio.entities.SeasonEntity
import com.cytavio.api.cytavio.entities.SocialNetworkEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.cytavio.api.cytavio.entities.UserDirectoryEntity
import com.cytavio.api.cytavio.entities.UserEntity
import app.json.adapters.NullFilteringMapAdapter
import com.squareup.moshi.Moshi
import io.ktor.http.Cookie
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The entities marked @JsonClass(generateAdapter = true) that have no *JsonAdapter class: Moshi looks
 * the generated class up by name, and the factory both builders add last must take them instead.
 */
@RunWith(RobolectricTestRunner::class)
class AdapterLookupTest {
    /**
     * Sixteen entity classes. Adding a class here makes the test expect the reflective adapter for
     * it.
     */
    private val withoutGeneratedAdapter = listOf(EpisodeEntity::class.java, EpisodeListCountersEntity::class.java,
        EpisodeListEntity::class.java, EventLogEntity::class.java, FilteredMovieListEntity::class.java,
        FriendVoteListEntity::class.java, MovieCharacterEntity::class.java, NamedEntity::class.java,
        ParentalGuideEntity::class.java, PersonEntity::class.java, RatingEntity::class.java, SeasonEntity::class.java,
        SocialNetworkEntity::class.java, UserDataEntity::class.java, UserDirectoryEntity::class.java, UserEntity::class.java)

    @Test
    fun everyEntityGetsAnAdapterAndHandWrittenOnesStayInUse() {
        // The factory result is cast to Moshi.Builder, so the test fails with a ClassCastException
        // if the factory returns any other type.
        val moshi = (GsonBuilderFactory().invoke() as Moshi.Builder).build()
        // every adapter of that Moshi is a NullFilteringMapAdapter around the one Moshi picked
        val delegate = NullFilteringMapAdapter::class.java.getDeclaredField("delegate").apply { isAccessible = true }
        // If moshi.adapter returned something other than a NullFilteringMapAdapter, reading the
        // delegate field would throw instead of giving a description.
        fun picked(type: Class<*>) = delegate.get(moshi.adapter(type)).toString()
        for (type in withoutGeneratedAdapter) {
            // The picked adapter's description is the assertion message, so a failing run shows
            // which adapter was chosen instead.
            assertTrue(picked(type), picked(type).startsWith("KotlinJsonAdapter(${type.name})"))
        }
        // MovieEntity checks that generated adapters are still found for classes that have one.
        assertTrue(picked(MovieEntity::class.java).startsWith("GeneratedJsonAdapter(MovieEntity)"))
        // JsonFactory's Moshi, which writes cookies for ObfuscatedCookieAdapter, has only that factory
        val cookies = (JsonFactory().invoke() as Moshi).adapter(Cookie::class.java).toString()
        assertTrue(cookies, cookies.startsWith("KotlinJsonAdapter(io.ktor.http.Cookie)"))
    }
}
