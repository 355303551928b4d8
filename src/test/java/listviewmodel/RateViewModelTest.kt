package listviewmodel

import app.testing.StandInServer
import app.testing.WithStandInServer
import android.os.Looper
import app.auth4.UserManager
import app.di.ServiceLocator
import app.model.EventLog
import app.ui.ratedialog.RateDialogState
import com.cytavio.domain.entities.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking

/**
 * Rating through the rate dialog's view model as Koin gives it: save() sends the chosen status and
 * rating to the server and publishes the answer to the dialog's result and the shared status hub.
 */
@RunWith(RobolectricTestRunner::class)
class RateViewModelTest : WithStandInServer() {

    private fun rateModel(vararg args: Any?) = GlobalContext.get().get<RateViewModel> { parametersOf(*args) }

    // save() runs in viewModelScope (the main looper): idle it until the answer is in.
    private fun awaitResult(model: RateViewModel, done: (EventLog) -> Boolean): EventLog {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(model.resultState.value)) return model.resultState.value
            Thread.sleep(20)
        }
        return model.resultState.value
    }

    @Test
    fun ratesAMovieAndSetsItsStatus() {
        runBlocking { ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass") }
        val model = rateModel(103, null, null, null, false, EventLog.EMPTY, Status.DONE)
        model.ratingstate.value = EventLog.EMPTY.copy(status = Status.DONE, rating = 8, comment = "Worth it")

        model.save()
        val saved = awaitResult(model) { it.rating == 8 }
        assertEquals(Status.DONE, saved.status)
        assertEquals("Worth it", saved.comment)
        assertTrue(saved.id != 0)
        // The dialog's hub carries the event for the movie to the other screens.
        val hub = ServiceLocator.get(RateDialogState::class.java)
        assertEquals(103, hub.currentStatus.value.movie!!.id)
        assertEquals(8, hub.statusHistory.value.last().event.rating)
    }

    @Test
    fun aFailedSaveRepublishesTheSavedState() {
        runBlocking { ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass") }
        // An unknown movie is an error answer: the last saved state comes back, not the unsaved choice.
        val model = rateModel(999_999, null, null, null, false, EventLog.EMPTY, Status.DONE)
        model.ratingstate.value = EventLog.EMPTY.copy(status = Status.DONE, rating = 6, comment = "Lost")

        model.save()
        val result = awaitResult(model) { it.date != null }
        assertEquals(EventLog.EMPTY.copy(date = result.date), result)
    }

    companion object {
        private val server get() = StandInServer.server
    }
}
