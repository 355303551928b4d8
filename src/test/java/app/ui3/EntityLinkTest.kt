package app.ui3

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.extension.RichTextHandler
import app.model.Person
import app.navigation.ActionGlobalUserFragment
import app.navigation.MovieFragmentAction
import app.navigation.PersonDialogAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.SAXParserFactory

/** Rich text from the server: its link spans open the linked movie, person or user in the app. */
@RunWith(RobolectricTestRunner::class)
class EntityLinkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val requested = mutableListOf<NavDirections>()
    /** The navigation the span finds from its widget; records what it is asked to open. */
    private val navController = object : NavController(context) {
        override fun navigate(directions: NavDirections) {
            requested += directions
        }
    }
    private val widget = View(context).also { Navigation.setViewNavController(it, navController) }

    /** As HtmlText feeds it; android.util.Xml's expat is native, so the JDK's SAX parser reads the markup here. */
    private fun richText(html: String) = SpannableStringBuilder().also {
        SAXParserFactory.newInstance().newSAXParser().xmlReader.apply { contentHandler = RichTextHandler(it, context, emptyMap()) }
            .parse(InputSource(StringReader("<body>$html</body>")))
    }

    private fun click(text: SpannableStringBuilder, index: Int = 0) =
        text.getSpans(0, text.length, EntityUrlSpan::class.java)[index].onClick(widget)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun clickingAMovieLinkInRichTextOpensTheMovie() {
        val text = richText("""Seen <bold>twice</bold>: <link type="movie" id="42">North Road</link><code>quoted</code>""")
        // A code block starts on its own line.
        assertEquals("Seen twice: North Road\nquoted", text.toString())
        assertEquals(1, text.getSpans(0, text.length, FontSpan::class.java).count { text.getSpanStart(it) == 5 })
        assertEquals(1, text.getSpans(0, text.length, IndentSpan::class.java).size)

        click(text)

        val action = requested.single() as MovieFragmentAction
        assertEquals(42 to "North Road", action.movie.id to action.movie.title)
    }

    @Test
    fun personAndUserLinksOpenTheirDialogsAndOtherSitesTheBrowser() {
        val text = richText("""<link type="persona" id="7">Ann Lee</link> <link type="user" id="9">ann</link>""")
        click(text, 0)
        click(text, 1)
        val person = (requested[0] as PersonDialogAction).person as Person
        val user = requested[1] as ActionGlobalUserFragment
        assertEquals(7 to "Ann Lee", person.id to person.name)
        assertEquals(9 to "ann", user.user.id to user.user.screenName)

        // A link to another site is not an app screen: it leaves navigation alone and opens a view intent.
        EntityUrlSpan(android.net.Uri.parse("https://example.org/page"), null).onClick(widget)
        assertEquals(2, requested.size)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("https://example.org/page", intent.data.toString())
    }
}
