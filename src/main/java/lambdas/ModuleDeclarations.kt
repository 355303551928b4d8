package lambdas

import api.CookieStorage
import api.NetworkLogCallback
import api.WsConnection
import app.di.SensorManagerFactory
import app.api.ApiService
import app.auth2.AuthFormViewModel
import app.auth2.NewPasswordViewModel
import app.auth2.RegistrationViewModel
import app.api.AuthApiService
import app.api.RemoteDataSource
import app.di.MovieListViewModelFactory
import app.di.PreferencesFactory
import app.ui3.RandomMovieManager
import kotlinx.coroutines.Dispatchers
import app.auth3.FeedbackApiClient
import app.auth4.UserManager
import app.di.CombinedViewModelFactory
import app.di.CompositeServiceFactory
import app.di.EntityViewModelFactory
import app.di.ListViewModelFactory
import app.di.LocalViewModelFactory
import app.di.PairViewModelFactory
import app.di.ServiceFactory
import app.di.SettingsFactory
import app.photos.ListHolder
import app.photos.PhotosListLoader
import app.ui3.BundleDiagnostics
import app.video.VideoListViewModel
import app.ui3.DeepLinkResolver
import app.episodes.check.CheckEpisodesCall
import app.viewmodel.BadgeListViewModel
import app.viewmodel.CollectionListViewModel
import app.viewmodel.CollectionCategoryListViewModel
import app.viewmodel.CriticReviewListViewModel
import app.viewmodel.MovieListViewModel
import app.viewmodel.EpisodeListViewModel
import app.viewmodel.MovieViewModel
import app.viewmodel.NoteViewModel
import com.cytavio.domain.entities.EntityType
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.PersonListViewModel
import app.viewmodel.SwitchViewModel
import app.viewmodel.TriviaViewModel
import app.viewmodel.SoundtrackListViewModel
import app.ui.viewmodel.SoundtrackFragmentArgs
import app.viewmodel.UserListViewModel
import app.viewmodel.UserViewModel
import app.viewmodel.VoteListLoader
import com.cytavio.api.cytavio.repository.MovieRepository
import com.cytavio.api.cytavio.repository.UserRepository
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import app.settings.interactor.GetImportVotesInteractor
import app.settings.interactor.PostUserUpdateInteractor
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
import app.eventlist.EventListFragmentArgs
import app.eventlist.EventListFilterFragmentArgs
import com.cytavio.kinoriumapp.domain.entities.EventListType
import app.viewmodel.EventListViewModel
import app.di.EntityTypeViewModelFactory
import app.settings.interactor.SetUserSettingsInteractor
import app.settings.interactor.SettingsQueryInteractor
import app.settings.interactor.SubscriptionCategoryInteractor
import app.settings.interactor.StringPairInteractor
import app.viewmodel2.LoadUserMovieDataViewModel
import app.viewmodel2.SettingsViewModel
import app.ui3.SubscriptionPushRegistrar
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel.PreferencesViewModel
import app.auth2.AuthSubmitViewModel
import app.auth2.AuthSubmitViewModel2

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
                SettingsFactory()(this, it),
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
        module.factory { params -> SoundtrackListViewModel(params.get<SoundtrackFragmentArgs>().albumList.orEmpty().asList(), get(), get()) }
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
        // person: the person page's filmography holder (parameter: the person), its sort/filter choices,
        // and a movie's cast and crew list (parameter: the movie id).
        module.factory { params -> MovieListViewModel(params.get()) }
        module.factory { params -> ListViewModelFactory()(this, params) }
        module.factory { params -> PersonListViewModel(params.get(), get()) }
        // mlist: the full movie list view model (parameters: list type, list id, group id, production
        // status, filter, extended filter, only available, directory genre id).
        module.factory { params -> MovieListViewModelFactory()(this, params) }
        // mlist2: the Navigator tab's collections page (every collection category, no parameters).
        module.factory { CollectionCategoryListViewModel(get()) }

        // search: the forgot-password form's view model (ForgotPasswordFragment resolves it), and
        // the registration and profile form's view model with its profile update call (the
        // settings screen resolves it).
        module.factory { AuthFormViewModel(get()) }
        module.single { PostUserUpdateInteractor(get()) }
        module.factory { RegistrationViewModel(get(), get(), get()) }
        // auth: the new-password form's view model (NewPasswordFragment resolves it).
        module.factory { NewPasswordViewModel(get(), get()) }
        // tabs: the feed's event lists (from the list's navigation args; the list is the user's own
        // when it is the signed-in user's; the filter screen's is the user list of its args) and the news.
        module.factory { params ->
            val args = params.values.first().let {
                if (it is EventListFilterFragmentArgs) EventListFragmentArgs(EventListType.USER, it.userId, it.modelFilter) else it as EventListFragmentArgs
            }
            EventListViewModel(
                args.type, args.entityId, args.entityId == get<UserManager>().userId, args.filter,
                get(), get(), get(), get(), get(), get(),
            )
        }
        module.factory { params -> EntityTypeViewModelFactory()(this, params) }
        // movie: the series' episode list of the movie page (movie id, season).
        module.factory { params -> EpisodeListViewModel(params[0], if (params.size() > 1) params[1] else 0, get(), get(), get(), get()) }
        // extras: the movie page's extras (trailers, photos by type).
        // extras: the movie page's extras: trailers (entity), photos by type (entity, type, screen
        // spec), the photos screen's tabs (its args), friends' votes (movie id), user lists (type,
        // user id, query).
        module.factory { params -> VideoListViewModel(params.get(), get()) }
        module.factory { params -> PhotosListLoader(params.get(), params.get(), params.get(), get()) }
        module.factory { params -> ListHolder(params.get()) }
        module.factory { params -> VoteListLoader(params.get(), get(), get()) }
        module.factory { params -> UserListViewModel(params[0], params[1], params.values.getOrNull(2) as String?, get(), get()) }
        // dir: the user's lists (directories) of the list picker (parameters: the owner's id, the
        // entity to put in a list or null to browse).
        module.factory { params -> UserDirectoryListViewModel(params[0], params.values.getOrNull(1) as EntityType?, get(), get()) }
        // settings: the settings screen's view model (account settings go to the server, app
        // settings to the preferences).
        module.factory {
            SettingsViewModel(
                get(), get(), get(),
                SetUserSettingsInteractor(get()), StringPairInteractor(get()),
            )
        }
        // settings2: the notification settings pages' view model (e-mail subscriptions go to the
        // server with the account, push ones with the device's push token).
        module.factory {
            NotificationSettingsViewModel(
                get(), SubscriptionCategoryInteractor(get()), SettingsQueryInteractor(get()), get(),
                SubscriptionPushRegistrar(SubscriptionCategoryInteractor(get()), SettingsQueryInteractor(get())),
            )
        }
        // settings2: the feedback page's view model (the feedback goes to the server).
        module.factory { PreferencesViewModel(get(), get()) }
        // fix2: the sign-in screen's view model (AuthFragment, AuthActivity's first screen).
        module.factory { AuthSubmitViewModel2(get(), get(), get(), get(), get(), get()) }
        // vk: the VK sign-up's e-mail screen's view model (VkEnterCredentialsFragment).
        module.factory { AuthSubmitViewModel(get()) }
        // import: the settings import pages' view model (looks up an outside account and imports
        // its ratings and lists).
        module.single { GetImportVotesInteractor(get()) }
        module.factory { LoadUserMovieDataViewModel(get()) }
        // ui3: the tooltip overlay (each tooltip shown once, remembered in the preferences).
        module.single { params -> PreferencesFactory()(this, params) }
        // ui3: the random movie batches (loaded from the server on the IO dispatcher).
        module.single { RandomMovieManager(get(), Dispatchers.IO, get()) }
        // mainsearch: the shake detector MainActivity starts while resumed (parameter: the SensorManager).
        module.single { params -> SensorManagerFactory()(this, params) }
    }
}
