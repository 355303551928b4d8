/*
 * Round-trips one ExtendedFilter through Preferences. saveFilter writes it under
 * FilterName.User(7), and the test polls rawFilters until the JSON holds the YEAR piece, then
 * checks three fragments of the text. resolveFilter then reads the same name back, and the result
 * must equal the saved filter.
 */
package app.extension

import app.di.ServiceLocator
import app.testing.waitFor
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.YearFilter
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.FilterName
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A list's saved filter goes into the preferences as the JSON of MoshiFactory's adapter (its pieces
 * under their "type" labels, ranges as [first, last], names as strings) and comes back equal.
 */
@RunWith(RobolectricTestRunner::class)
class SavedFilterJsonTest {

    @Test
    fun aSavedFilterIsReadBackFromItsJson() {
        val preferences = ServiceLocator.get(Preferences::class.java)
        val drama = NamedItem("8", "Drama", true)
        val filter = ExtendedFilter(
            fromPieces(listOf(
                YearFilter(setOf(ParcelableIntRange(1990, 2000)), emptySet(), setOf(ParcelableIntRange(1900, 2030))),
                GenreFilter(setOf(drama), emptySet(), setOf(drama, NamedItem("5", "Comedy", true))),
            )),
            listOf(PresentationMode.LIST, PresentationMode.POSTER), PresentationMode.POSTER, true
        )
        // runBlocking calls the suspending save, and the test still polls rawFilters before
        // reading it.
        runBlocking { FilterPreferences.saveFilter(preferences, FilterName.User(7), filter) }
        waitFor { preferences.rawFilters.value.contains("YEAR") }
        val json = preferences.rawFilters.value
        assertTrue(json, json.contains("\"type\":\"YEAR\"") && json.contains("[1990,2000]") && json.contains("\"name\":\"Drama\""))

        // The fallback arguments (no pieces, LIST, false) differ from the saved values, so
        // equality shows that the stored filter was read rather than the defaults.
        val read = FilterPreferences.resolveFilter(preferences, FilterName.User(7), fromPieces(emptyList()), filter.availablePresentationModes, PresentationMode.LIST, false)
        assertEquals(filter, read)
        // The year range must come back with its value equal to the IntRange 1990..2000.
        assertEquals(listOf(1990..2000), read.filter.all().filterIsInstance<YearFilter>().single().selected.map { it.value })
    }
}
