package lambdas

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import api.CookieStorage
import api.NetworkLogCallback
import api.WsConnection
import app.api.ApiService
import app.api.AuthApiService
import app.api.RemoteDataSource
import app.auth3.FeedbackApiClient
import app.auth4.UserManager
import app.di.CombinedViewModelFactory
import app.di.CompositeServiceFactory
import app.di.EntityViewModelFactory
import app.di.LocalViewModelFactory
import app.di.PairViewModelFactory
import app.di.ServiceFactory
import app.ui3.BundleDiagnostics
import app.ui3.DeepLinkResolver
import app.episodes.check.CheckEpisodesCall
import app.viewmodel.BadgeListViewModel
import app.viewmodel.CollectionListViewModel
import app.viewmodel.CriticReviewListViewModel
import app.viewmodel.EpisodeListViewModel
import app.viewmodel.MovieViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.SwitchViewModel
import app.viewmodel.TriviaViewModel
import app.viewmodel.UserViewModel
import com.cytavio.api.cytavio.repository.MovieRepository
import com.cytavio.api.cytavio.repository.UserRepository
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import app.ui.ratedialog.RateDialogState
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck
import datasource.MovieDataSource
import datasource.SeasonDataSource
import datasource.UserListDataSource
import listviewmodel.RateViewModel
import preferences.AndroidKeystoreCipher
import preferences.CipherCodec

/**
 * Fills AppModule (app/di/AppModules.java) with the app-wide singletons that App's start and its
 * session callbacks resolve: the application itself as WsConnection's SessionCallbacks, the cookie
 * store, the network callback, the connection, the user calls, the preferences, the user manager
 * and the bundle diagnostics; then the view models the screens ask for. Kind 1 is AppModule's; other kinds register nothing.
 */
class ModuleDeclarations(val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        if (kind != 1) return
        module.single { androidApplication() as App }
        module.single<WsConnection.SessionCallbacks> { get<App>() }
        module.single { CookieStorage(get(), get()) }
        module.single { params -> ServiceFactory()(this, params) }
        module.single { params -> CompositeServiceFactory()(this, params) }
        module.single<ApiService> { MovieRepository(get()) }
        module.single<RemoteDataSource> { UserRepository(get()) }
        module.single<AuthApiService> { FeedbackApiClient(get()) }
        module.single {
            Preferences(
                get(),
                get(),
                PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("settings") },
                CipherCodec(AndroidKeystoreCipher()),
            )
        }
        module.single { UserManager(get(), get(), get(), get()) }
        module.single { BundleDiagnostics(get(), androidApplication()) }
        module.single { CheckEpisodesCall(get()) }
        module.single { MovieDataSource(get(), get()) }
        module.single { SeasonDataSource(get()) }
        module.single { UserListDataSource() }
        module.single { RateDialogState() }

        // View models, made anew on each request; parameters are the screen's arguments.
        module.factory { params -> BadgeListViewModel(params.get(), get()) }
        module.factory { params -> PairViewModelFactory()(this, params) }
        module.factory { DeepLinkResolver(get()) }
        module.factory { params -> CombinedViewModelFactory()(this, params) }
        module.factory { params -> MovieViewModel(params.get(), get(), get(), get()) }
        module.factory { params -> CriticReviewListViewModel(params.get(), get()) }
        module.factory { params -> TriviaViewModel(params.get(), params.get(), get()) }
        module.factory { params -> EntityViewModelFactory()(this, params) }
        module.factory { params -> CollectionListViewModel(params[0], params.values.getOrNull(1) as Int?, get()) }
        module.factory { SwitchViewModel() }
        module.factory { params -> LocalViewModelFactory()(this, params) }
        module.factory { params -> UserViewModel(params.get(), get()) }
        module.factory { params -> NoteViewModel(params.get(), params.get(), get()) }
        module.factory { params ->
            RateViewModel(
                params[0], params.values.getOrNull(1) as Int?, params.values.getOrNull(2) as SeasonCheck?,
                params.values.getOrNull(3) as Episode?, params[4], params[5], params.values.getOrNull(6) as Status?,
                get(), get(), get(), get(), get(),
            )
        }
        // movie: the series' episode list of the movie page (movie id, season).
        module.factory { params -> EpisodeListViewModel(params[0], params[1], get(), get(), get(), get()) }
    }
}
