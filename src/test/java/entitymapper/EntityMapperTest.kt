/*
 * Checks the mapping of server entities into the models the screens show. Each test decodes JSON
 * through the envelope helper with the app's Moshi and then calls one of the mapping functions.
 * The reported-event test also writes to the preferences looked up in setUp. tearDown stops Koin
 * after every test.
 */
package entitymapper

import api.GsonBuilderFactory
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.EventLogEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.NamedEntity
import com.cytavio.api.cytavio.entities.NotificationEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.cytavio.api.cytavio.entities.UserEntity
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.entities.MovieType
import com.cytavio.kinoriumapp.domain.entities.RatingType
import app.di.ServiceLocator
import app.extension.formatNumber
import app.model.PremierRegion
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Server entities, decoded by the app's Moshi, mapped into the domain models the screens show. */
@RunWith(RobolectricTestRunner::class)
class EntityMapperTest {

    /**
     * The factory's result is cast to Moshi.Builder, so if it returns anything else the cast
     * throws while the class is being built, and every test fails.
     */
    private val moshi = (GsonBuilderFactory().invoke() as Moshi.Builder).build()

    /**
     * Wraps the JSON as the data of a resultCode 0 answer and decodes it as ApiDataResult<T>. T is
     * reified because its runtime class builds the parameterized type, which limits T to
     * non-generic classes. Each `!!` fails the test if decoding or getOrThrow gives null.
     */
    private inline fun <reified T> envelope(json: String): T =
        moshi.adapter<ApiDataResult<T>>(Types.newParameterizedType(ApiDataResult::class.java, T::class.java))
            .fromJson("""{"resultCode":0,"data":$json}""")!!.getOrThrow()!!

    /**
     * The fixture holds a blank genre name, a world premiere before the RU one, and an RU date
     * with only a year and month.
     */
    private val movieJson = """{"id":"101","name":"North Road","name_orig":"Road North","year":"2019","isSerial":false,
        "genre_list":[{"id":"1","name":"Drama"},{"id":"2","name":" "},{"id":"3","name":"Crime"}],
        "country_list":[{"id":"7","name":"France"}],
        "cast":{"director":[{"persona_id":5,"name":"Ann Lee"}]},
        "ratingData":{"imdb":{"rating":"7.94","cnt":"1200"},"critics":{"rating":"81"}},
        "premierData":{"world":{"premier_date":"2019-05-03"},"ru":{"premier_date":"2019-06","distributorData":[]}},
        "boxData":{"mkrf":"16"}}"""

    /**
     * Assigned in setUp, before every test.
     */
    private lateinit var preferences: com.cytavio.kinoriumapp.preferences.Preferences

    @Before
    fun setUp() {
        // Looked up again before each test, because tearDown calls stopKoin after every test.
        preferences = ServiceLocator[com.cytavio.kinoriumapp.preferences.Preferences::class.java]
    }

    /**
     * Stopping Koin lets the next test's application start it again, since Koin refuses a second
     * start while one is running.
     */
    @After
    fun tearDown() = stopKoin()

    /** A movie page and the list item built from it. */
    @Test
    fun moviePageAndListItem() {
        // The id arrives as the string "101" and comes out as the number 101.
        val movie = envelope<MovieEntity>(movieJson).mapToMovie()
        assertEquals(101, movie.id)
        assertEquals(MovieType.MOVIE, movie.type)
        assertEquals("2019", movie.yearString)
        // The page model keeps the blank genre; only the list item below drops it.
        assertEquals(listOf("Drama", " ", "Crime"), movie.genres.map { it.name })
        // RU comes first although the JSON lists world first, so this order comes from the
        // mapping, not from the input.
        assertEquals(listOf(PremierRegion.RU, PremierRegion.WORLD), movie.sortedPremiers.map { it.first })
        // The IMDb rating keeps its string form exactly, "7.94", without rounding.
        assertEquals("7.94", movie.ratings.first { it.type == RatingType.IMDB }.value)

        val item = movie.toMovieListItem()
        // Two genres are taken, and blank names among them dropped.
        assertEquals("Drama", item.genres)
        // The country and the director are joined with " • ".
        assertEquals("France • Ann Lee", item.countriesWithDirector)
        // The age value "16" is shown as "16+".
        assertEquals("16+", item.ageRating)
        // The original name comes first, then the year after a comma.
        assertEquals("Road North, 2019", item.getOriginalTitleWithYear())
    }

    /** A person page: names, links and the career years text. */
    @Test
    fun person() {
        val person = envelope<PersonEntity>("""{"persona_id":"5","name":"Ann Lee","sex":"female",
            "nationality":[{"title":"French"},{"title":"Belgian"}],"topGenre":[{"title":"Drama"}],
            "yearFL":{"first":"1999"},"links":{"wiki":"https://wiki.example/ann"}}""").mapPerson()
        assertEquals(5, person.id)
        assertEquals("French, Belgian", person.nationality)
        assertEquals("Drama", person.topGenres)
        // With only a first year given, the range ends in an ellipsis.
        assertEquals("1999 – …", person.careerYears)
        // Thousands are grouped with a comma: "12345" becomes "12,345".
        assertEquals("12,345", "12345".formatNumber())
        assertEquals("https://wiki.example/ann", person.wikipediaLink.toString())
        // A person with no original name gets an empty string, not null.
        assertEquals("", person.originalName)
    }

    /** A user profile: switched-on settings, e-mail subscriptions and the pro flag. */
    @Test
    fun userProfile() {
        val user = envelope<UserEntity>("""{"user_id":"9","screenName":"ann","following":3,"follower":4,
            "settings":{"disable_critics":"1","disable_series_episodes":"0","unknown":"1"},
            "notificationSettings":{"email":["comments","nope"],"email_global":["news"]},
            "counters":{"total_counters":{"done":10,"now":2}},"pro":{}}""").mapUserProfile()
        assertEquals(9, user.id)
        assertEquals("ann", user.screenName)
        // Only known settings set to "1" are kept: "0" and the unknown key drop out.
        assertEquals(setOf(app.model.DisabledSetting.CRITICS), user.disabledSettings)
        // The unknown "nope" entry is ignored.
        assertEquals(setOf(app.domain.EmailSubscriptionType.COMMENTS), user.emailSubscriptionTypes)
        assertEquals(true, user.hasNewsEmailSubscription)
        // An empty pro object still counts as pro.
        assertEquals(true, user.pro)
        assertEquals(10, user.totalStatusCount.done)
    }

    /** An event of a user; events the user reported are hidden. */
    @Test
    fun eventAndReportedEventHidden() {
        // The rating 12 maps to a null rating, and the timestamp "90" in seconds becomes 90,000
        // ms.
        val json = """{"log_id":40,"status":"done","rating":12,"timestamp":"90","comment":"Fine","likes":2}"""
        val event = envelope<EventLogEntity>(json).mapToEventLog()!!
        assertEquals(Status.DONE, event.status)
        assertNull(event.rating)
        assertEquals(90_000L, event.date!!.time)
        assertEquals("Fine", event.comment)

        // The reported ids are one comma-separated string, and empty or non-numeric entries sit
        // beside 40. awaitValue lets the write finish before the event is mapped again.
        runBlocking { preferences.rawReportedEventIds.run { setValue("12,,x,40"); awaitValue() } }
        // Because log 40 is now reported, the same JSON maps to null.
        assertNull(envelope<EventLogEntity>(json).mapToEventLog())
    }

    /** Values the server may send broken: non-numeric year ids are skipped, unknown statuses read as seen. */
    @Test
    fun brokenValuesFallBack() {
        // The year "x" is skipped, and the two numeric years form one range from 1995 to 2003.
        val years = mapYearFilter(listOf(NamedEntity("1995", "1995"), NamedEntity("2003", "2003"), NamedEntity("x", "x")))
        assertEquals(setOf(com.cytavio.domain.util.ParcelableIntRange(1995, 2003)), years.selected)

        // The unknown status "archived" reads as SEEN and the unknown push_type "party" as
        // UNKNOWN. A numeric timestamp of 90 also becomes 90,000 ms.
        val notification = envelope<NotificationEntity>("""{"notification_id":3,"status":"archived","push_type":"party","timestamp":90}""").mapNotification()
        assertEquals(app.model.NotificationStatus.SEEN, notification.status)
        assertEquals(app.model.NotificationCategory.UNKNOWN, notification.type)
        assertEquals(90_000L, notification.date!!.time)
    }
}
