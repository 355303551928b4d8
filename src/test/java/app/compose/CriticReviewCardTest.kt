/*
 * Builds a critic event from JSON with the app's Moshi setup and mapEventList, shows it in
 * StatusEventComponent, and checks the star rating, the signature and the navigation that a tap on
 * the title requests. The NavController subclass records each NavDirections instead of navigating,
 * so the request can be compared with a MovieFragmentAction built from the same movie.
 */
package app.compose

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import api.GsonBuilderFactory
import app.model.CriticEvent
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction
import app.testing.ComponentActivityRegistration
import com.cytavio.api.cytavio.entities.CriticEventEntity
import com.cytavio.kinoriumapp.R
import com.cytavio.api.cytavio.entities.EventListEntity
import com.squareup.moshi.Moshi
import entitymapper.mapEventList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A critic's review from the event feed, mapped as the app maps the server's event list, in its card:
 * the movie title, the star rating and the signature; a tap opens the movie's page.
 */
@RunWith(RobolectricTestRunner::class)
class CriticReviewCardTest {

    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    /**
     * Koin is stopped after each test, so no context from this test stays running for the next.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aReviewCardShowsTheReviewAndOpensTheMovie() {
        // The value GsonBuilderFactory returns is cast to Moshi.Builder; the cast fails if it is
        // any other builder.
        val moshi = (GsonBuilderFactory().invoke() as Moshi.Builder).build()
        val entity = moshi.adapter(CriticEventEntity::class.java).fromJson(
            """{"critic":{"critic_id":3,"comment":"Slow and fine","rating":4,"signature":"J. Doe, Daily"},
               "movie":{"id":"101","name":"North Road","name_orig":"Road North","year":"2019","isSerial":false}}"""
        )!!
        // The one-item list must map to exactly one CriticEvent; single() or the cast fails
        // otherwise.
        val event = mapEventList(EventListEntity(list = listOf(entity))).items.single() as CriticEvent
        // MainActivity's theme, where the event feed is shown.
        val activity = rule.activity.apply { setTheme(R.style.AppTheme_Main) }
        val requested = mutableListOf<NavDirections>()
        val navController = object : NavController(activity) {
            override fun navigate(directions: NavDirections) {
                requested += directions
            }
        }
        rule.setContent { StatusEventComponent(event, true, navController) }

        // A rating of 4 is expected as four filled stars and one empty star, out of five.
        rule.onNodeWithText("★ ★ ★ ★ ☆").assertExists()
        rule.onNodeWithText("J. Doe, Daily").assertExists()
        rule.onNodeWithText("North Road").performClick()
        // Exactly one navigate call is expected, carrying the mapped movie and an empty second
        // argument.
        assertEquals(listOf<NavDirections>(MovieFragmentAction(event.movie.toBaseMovie(), "")), requested)
    }
}
