/*
 * Loads the first page of AwardViewModel's paging source for an entity, with the view model taken
 * from Koin. The result is cast straight to a Page, so an Error result fails the test with a
 * ClassCastException. Each test checks the title item and the first nominee, once for a movie and
 * once for a person.
 */
package app.viewmodel

import androidx.paging.PagingSource
import app.testing.WithStandInServer
import app.viewmodel.AwardViewModel.AwardListItem
import com.cytavio.domain.entities.EntityType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** A movie's and a person's awards (getAwards) as the awards screen's view model lists them. */
@RunWith(RobolectricTestRunner::class)
class AwardViewModelTest : WithStandInServer() {

    private fun load(entity: EntityType) = runBlocking {
        val model = GlobalContext.get().get<AwardViewModel> { parametersOf(entity) }
        // A keyless refresh asking for 25 items.
        val page = model.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false))
        (page as PagingSource.LoadResult.Page).data
    }

    @Test
    fun listsAMoviesAwardsWithTheirNominations() {
        val items = load(EntityType.MovieEntity(101, null))
        // A movie's award title carries the year; its nominations then show none.
        assertEquals(AwardListItem.TitleItem("Harbour Film Festival, 2020"), items[0])
        val nominee = items[1] as AwardListItem.NomineeItem
        assertEquals("Best director", nominee.nomination.title)
        assertEquals(EntityType.PersonEntity(1001, "Mara Ellison"), nominee.nomination.relation)
        // For a movie the year sits in the title text, so the nominee hides it; for the person
        // below, the title has no year and showYear is true.
        assertFalse(nominee.showYear)
        assertEquals(2, items.size)
    }

    @Test
    fun aPersonsNominationsShowTheirYear() {
        val items = load(EntityType.PersonEntity(1001, null))
        assertEquals(AwardListItem.TitleItem("Harbour Film Festival"), items[0])
        val nominee = items[1] as AwardListItem.NomineeItem
        assertTrue(nominee.showYear)
        // A person's nomination points back to movie 101.
        assertEquals(101, nominee.nomination.relation!!.id)
    }
}
