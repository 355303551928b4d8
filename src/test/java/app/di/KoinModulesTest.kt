package app.di

import app.auth4.UserManager
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.Movie
import keystore.AndroidKeyStoreStandIn
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Every definition of the app's modules resolves in the Koin that App.onCreate started; the
 * view-model definitions get the kinds of arguments their screens pass (a user, a movie, an id, an entity, a link).
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        val user = koin.get<UserManager>().userState.value
        val definitions = (AppModules.AppModule.mappings.values + AppModules.DataModule.mappings.values)
            .map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 10)
        for (definition in definitions) {
            val instance = koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(user, Movie.empty, 101, EntityType.MovieEntity(101, null), "") }
            assertTrue(definition.primaryType.isInstance(instance))
        }
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            AndroidKeyStoreStandIn.install()
            server = StubServer.start()
            System.setProperty("cytavio.server", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("cytavio.server")
            server.close()
        }
    }
}
