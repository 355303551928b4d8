/*
 * Runs the interactors against a StubServer through real repositories. Before each test a
 * StubServer is started and its address is set as the cytavio.server property. One WsConnection is
 * then built and shared by both repositories. Each test calls executeUnsafeSuspend and reads the
 * data of its result, which must not be null. After each test the property is cleared and the
 * server is closed.
 */
package interactors

import androidx.test.core.app.ApplicationProvider
import api.CookieStorage
import api.NetworkLogCallback
import api.WsConnection
import app.display.Logger2
import app.model.DisabledSetting
import app.settings.interactor.SetUserSettingsInteractor
import app.userdirectory.CreateUserDirectoryInteractor
import app.userdirectory.UpdateUserDirectoryInteractor
import auth.RegisterUser
import auth.SubmitRegisterUser
import com.cytavio.api.cytavio.repository.MovieRepository
import com.cytavio.api.cytavio.repository.UserRepository
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.MovieType
import com.cytavio.kinoriumapp.App
import app.di.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The interactors' jobs over the app's UserRepository (their RemoteDataSource), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class InteractorJobsTest {
    /**
     * A new server is started before every test and closed after it.
     */
    private lateinit var server: StubServer
    private lateinit var users: UserRepository
    private lateinit var movies: MovieRepository

    @Before
    fun start() {
        server = StubServer.start()
        // Set before the connection below is built.
        System.setProperty("cytavio.server", server.baseUrl)
        // App (started by Robolectric) registers the use cases' dispatcher and logger in Koin.
        val app: App = ApplicationProvider.getApplicationContext()
        // One logger serves the cookie storage, the log callback and the connection.
        val log = ServiceLocator.get(Logger2::class.java)
        // Both repositories share this connection and its cookie storage.
        val connection = WsConnection(app, CookieStorage(app, log), log, NetworkLogCallback(log))
        users = UserRepository(connection)
        movies = MovieRepository(connection)
    }

    @After
    fun stop() {
        // Clearing the property keeps a closed server's address from reaching the next test.
        System.clearProperty("cytavio.server")
        server.close()
    }

    @Test
    fun createsAPrivateMovieDirectoryAndRenamesIt() = runBlocking {
        // The directory is created while alice is logged in.
        users.loginUser("alice", "alice-pass")
        // As CreateDirectorySuspend passes them: the list's type, title, privacy, auto-delete.
        val created = CreateUserDirectoryInteractor(users)
            .executeUnsafeSuspend("movie", "Sunday", true, false, null).data!!
        assertEquals("Sunday", created.title)
        // A new directory starts empty, and it is private because true was passed for privacy.
        assertEquals(0, created.count)
        assertTrue(created.isPrivate)
        val renamed = UpdateUserDirectoryInteractor(users)
            .executeUnsafeSuspend(created.id, null, "Sunday films", null, null).data!!
        assertEquals(created.id, renamed.id)
        assertEquals("Sunday films", renamed.title)
    }

    @Test
    fun registersAndSubmitsTheKeyFromTheConfirmationLink() = runBlocking {
        val registered = RegisterUser(users).executeUnsafeSuspend("Dana", "King", "dana@example.org", "dana-pass", null).data!!
        assertEquals("Dana", registered.firstName)
        // The server sends the confirmation link as a notification: .../confirm/user_id/<id>/ukey/<key>/
        val link = users.getNotificationList(false).list.first().url.trimEnd('/').split('/')
        val submitted = SubmitRegisterUser(users).executeUnsafeSuspend(link[link.size - 3], link.last()).data!!
        assertEquals(registered.id, submitted.id)
        // A wrong key gives a failed result instead of throwing.
        assertTrue(SubmitRegisterUser(users).executeUnsafeSuspend(link[link.size - 3], "wrong").isFailure)
    }

    @Test
    fun userSettingComesBackInTheMappedProfile() = runBlocking {
        users.loginUser("bob", "bob-pass")
        val user = SetUserSettingsInteractor(users).executeUnsafeSuspend("disable_critics", true).data!!
        // The interactor answers with the mapped profile, which now holds the setting just
        // switched on.
        assertEquals(setOf(DisabledSetting.CRITICS), user.disabledSettings)
    }

    @Test
    fun loadsAListByItsRequestKeyAndMapsItsItems() = runBlocking {
        // "series" is POPULAR_SERIES' request key (a string resource); the server filters the catalogue.
        val list = GetMovieList(movies).executeUnsafeSuspend("series", 0, 0, null, 1, false, emptyList<Pair<String, Any?>>(), false).data!!
        // The server's catalogue has two series for this key, and each one maps to a MovieListItem
        // of type SERIES.
        assertEquals(2, list.items.size)
        assertTrue(list.items.all { (it as MovieListItem).type == MovieType.SERIES })
    }
}
