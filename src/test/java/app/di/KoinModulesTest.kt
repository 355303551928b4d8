package app.di

import app.testing.StandInServer
import app.auth4.UserManager
import app.model.EventLog
import app.viewmodel.AwardViewModel
import app.eventlist.EventListFragmentArgs
import app.viewmodel.BadgeListViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.NewsViewModel
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.EventListType
import app.viewmodel.CollectionListViewModel
import app.viewmodel.CriticReviewListViewModel
import app.viewmodel.MovieViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.TriviaViewModel
import app.viewmodel.UserViewModel
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.Movie
import listviewmodel.RateViewModel
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Every definition of the app's modules resolves in the Koin that App.onCreate started; the
 * view-model definitions get the arguments their screens pass.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        val user = koin.get<UserManager>().userState.value
        val arguments = mapOf(
            BadgeListViewModel::class to parametersOf(user),
            MovieViewModel::class to parametersOf(Movie.empty),
            CriticReviewListViewModel::class to parametersOf(101),
            TriviaViewModel::class to parametersOf(EntityType.MovieEntity(101, null), ""),
            AwardViewModel::class to parametersOf(EntityType.MovieEntity(101, null)),
            CollectionListViewModel::class to parametersOf(1, null),
            UserViewModel::class to parametersOf(user),
            NoteViewModel::class to parametersOf("", EntityType.MovieEntity(101, null)),
            RateViewModel::class to parametersOf(101, null, null, null, false, EventLog.EMPTY, null),
            EventListViewModel::class to parametersOf(EventListFragmentArgs(EventListType.FRIEND, 0, Filter.empty())),
            NewsViewModel::class to parametersOf(EntityType.MovieEntity(0, "")),
        )
        val definitions = (AppModules.AppModule.mappings.values + AppModules.DataModule.mappings.values)
            .map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 10)
        for (definition in definitions) {
            val parameters = arguments[definition.primaryType] ?: emptyParametersHolder()
            val instance = koin.get<Any>(definition.primaryType, definition.qualifier) { parameters }
            assertTrue(definition.primaryType.isInstance(instance))
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
