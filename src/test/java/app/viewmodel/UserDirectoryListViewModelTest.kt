package app.viewmodel

import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.ui.userdirectory.removeDirectory
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The rules of a user's lists (UserDirectoryListViewModel, from App's Koin, against the stand-in
 * server): which lists hold the entity, the owner's create row; an edit of a list
 * and its deletion.
 */
@RunWith(RobolectricTestRunner::class)
class UserDirectoryListViewModelTest : WithStandInServer() {

    private fun model(ownerId: Int, entity: EntityType?) =
        GlobalContext.get().get<UserDirectoryListViewModel> { parametersOf(ownerId, entity) }

    private val server get() = StandInServer.server

    @Test
    fun theEntitysListsAreMarkedAndOnlyTheOwnerGetsTheCreateRow() = runBlocking {
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val remote = ServiceLocator.get(RemoteDataSource::class.java)
        remote.createDirectory("movie", "Later", false, false)
        remote.addObjectToDirectory(101, remote.createDirectory("movie", "Seen", false, false).id)

        val own = model(1, EntityType.MovieEntity(101, null))
        val page = own.load(1).data!!
        // Alice's notes list (her note on the movie) comes first.
        assertEquals(listOf("Notes", "Later", "Seen", ""), page.items.map { it.title })
        assertEquals(listOf(true, false, true, false), page.items.map { it.isSelected })
        assertEquals(UserDirectory.empty, page.items.last())
        // The published list follows the load.
        assertEquals(page, own.getDataLiveData().value)

        // Someone else's lists (none here) come without the create row.
        assertEquals(emptyList<UserDirectory>(), model(2, EntityType.MovieEntity(101, null)).load(1).data!!.items)
    }

    @Test
    fun anEditChangesTheListAndADeleteRemovesIt() = runBlocking {
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        ServiceLocator.get(RemoteDataSource::class.java).createDirectory("movie", "Work", true, false)
        val model = model(1, null)
        val work = model.load(1).data!!.items.single { it.title == "Work" }
        val stored = server.state.directories.single { it.id.toString() == work.id }

        assertTrue(model.updateDirectory(work.copy(title = "Work 2"), work).isSuccess)
        assertEquals("Work 2", stored.title)
        assertTrue(stored.private)
        assertTrue(model.updateDirectory(work.copy(isPrivate = false), work).isSuccess)
        assertFalse(stored.private)

        removeDirectory(model, work)
        assertTrue(server.state.directories.none { it.id.toString() == work.id })
    }
}
