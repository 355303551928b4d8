/*
 * Resolves each bean definition of AppModules.AppModule and AppModules.DataModule from the running
 * global Koin and checks that the instance has the definition's primary type. Definitions that
 * need parameters take them from the arguments map, keyed by primary type; all others get an empty
 * parameters holder. The user passed to some view models is the UserManager's current user state,
 * read before any definition is resolved.
 */
package app.di

import app.testing.WithStandInServer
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
import app.viewmodel.EpisodeListViewModel
import app.viewmodel.MovieViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.TriviaViewModel
import app.viewmodel.UserListViewModel
import app.viewmodel.UserViewModel
import com.cytavio.kinoriumapp.domain.entities.UserListType
import app.viewmodel.VoteListLoader
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.Movie
import listviewmodel.RateViewModel
import viewmodels.MovieListViewModel
import com.cytavio.domain.entities.MovieListType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.parameter.parametersOf
import app.gallery2.PhotoListTypesFragmentArgs
import app.photos.ListHolder
import app.photos.PhotosListLoader
import app.video.VideoListViewModel
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import org.robolectric.RobolectricTestRunner

/**
 * Every definition of the app's modules resolves in the Koin that App.onCreate started; the
 * view-model definitions get the arguments their screens pass.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest : WithStandInServer() {

    /**
     * mappings and beanDefinition are Koin internal API, hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        val user = koin.get<UserManager>().userState.value
        // Keys are KClass values, matched against each definition's primaryType. A definition
        // whose type is missing here resolves with no parameters. Some keys use fully qualified
        // names because classes with the same simple name are in different packages, such as
        // MovieListViewModel in app.viewmodel and in viewmodels.
        val arguments = mapOf(
            BadgeListViewModel::class to parametersOf(user),
            MovieViewModel::class to parametersOf(Movie.empty),
            CriticReviewListViewModel::class to parametersOf(101),
            TriviaViewModel::class to parametersOf(EntityType.MovieEntity(101, null), ""),
            app.viewmodel.SoundtrackListViewModel::class to parametersOf(app.ui.viewmodel.SoundtrackFragmentArgs(null)),
            AwardViewModel::class to parametersOf(EntityType.MovieEntity(101, null)),
            CollectionListViewModel::class to parametersOf(1, null),
            UserViewModel::class to parametersOf(user),
            NoteViewModel::class to parametersOf("", EntityType.MovieEntity(101, null)),
            app.viewmodel.MovieListViewModel::class to parametersOf(app.model.Person.EMPTY),
            app.viewmodel.PersonListViewModel::class to parametersOf(101),
            RateViewModel::class to parametersOf(101, null, null, null, false, EventLog.EMPTY, null),
            MovieListViewModel::class to parametersOf(MovieListType.ONLINE, "", null, null, null, null, false, null),
            EpisodeListViewModel::class to parametersOf(201, 1),
            VideoListViewModel::class to parametersOf(EntityType.MovieEntity(101, null)),
            VoteListLoader::class to parametersOf(101),
            ListHolder::class to parametersOf(PhotoListTypesFragmentArgs(EntityType.MovieEntity(101, null), arrayOf(PhotoType.ShotType(1)))),
            UserListViewModel::class to parametersOf(UserListType.FOLLOWER, 1, null),
            PhotosListLoader::class to parametersOf(
                EntityType.MovieEntity(101, null), PhotoType.ShotType(1), PhotosListLoader.ScreenSpec(1080, 400),
            ),
            EventListViewModel::class to parametersOf(EventListFragmentArgs(EventListType.FRIEND, 0, Filter.empty())),
            NewsViewModel::class to parametersOf(EntityType.MovieEntity(0, "")),
            app.viewmodel.UserDirectoryListViewModel::class to parametersOf(1, EntityType.MovieEntity(101, null)),
            // mainsearch: MainActivity passes the SensorManager.
            app.ui3.SensorController::class to parametersOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager::class.java)),
        )
        // Several mappings can point to the same definition, so distinct() makes each definition
        // resolve only once.
        val definitions = (AppModules.AppModule.mappings.values + AppModules.DataModule.mappings.values)
            .map { it.beanDefinition }.distinct()
        // Guards against the test passing with an empty or near-empty module list and nothing
        // checked.
        assertTrue(definitions.size > 10)
        for (definition in definitions) {
            val parameters = arguments[definition.primaryType] ?: emptyParametersHolder()
            // The qualifier is passed, so a named definition resolves to its own entry. The lambda
            // hands the chosen parameters to the definition.
            val instance = koin.get<Any>(definition.primaryType, definition.qualifier) { parameters }
            // isInstance checks the resolved object against the definition's KClass, so a
            // definition that builds another type fails here.
            assertTrue(definition.primaryType.isInstance(instance))
        }
    }
}
