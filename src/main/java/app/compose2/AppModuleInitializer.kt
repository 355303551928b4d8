/*
 * Builds the app's dependency definitions and hands them one by one to the module object it
 * receives as input. Each definition pairs one class with a new provider instance and a lifetime
 * kind, all under one shared qualifier. The instance's variant decides what m does: variant 0 only
 * casts its input and returns, and any other value runs the full list. The list has two runs:
 * singleton definitions wrapped by ys.f_2, then factory definitions wrapped by ys.a_2. Both
 * branches return the same jn.b0_2.a value. Each class is bound once here, so changing how a class
 * is supplied means editing exactly one line.
 */
package app.compose2

import app.auth4.UserManager
import app.api.ApiService
import app.api.AuthApiService
import app.api.RemoteDataSource
import app.auth2.AuthFormViewModel
import app.auth2.AuthSubmitViewModel
import app.auth2.AuthSubmitViewModel2
import app.auth2.LoginViewModel
import app.auth2.NewPasswordViewModel
import app.auth2.RegistrationViewModel
import app.calls.CheckEpisodesArgsCallProvider
import app.codec.ApplicationDataStorePreferenceCodecProvider
import app.collections.CollectionListViewModelProvider
import app.common.AppProvider
import app.common.PreferencesViewModelProvider
import app.core.CookieStorageProvider
import app.datasource.MovieDataSource
import app.datasource.SeasonDataSource
import app.datasource.UserListDataSource
import app.datastore.ApplicationDataStorePreferenceCodec
import app.di.ApiServiceProvider
import app.di.AuthSubmitViewModel2Provider
import app.di.AwardViewModelProvider
import app.di.CheckEpisodesCallProvider
import app.di.CompositeServiceFactory
import app.di.ContentViewModelProvider
import app.di.DataStoreProvider
import app.di.GetImportVotesInteractorProvider
import app.di.GetMovieListProvider
import app.di.GetUserListInteractorProvider
import app.di.GetUserProvider
import app.di.LoadUserMovieDataViewModelProvider
import app.di.LoginViewModelProvider
import app.di.MovieDataSourceProvider
import app.di.NewsViewModelProvider
import app.di.NoteViewModelProvider
import app.di.NotificationListViewModelProvider
import app.di.PhotosListLoaderProvider
import app.di.PostUserUpdateInteractorProvider
import app.di.PreferencesProvider
import app.di.RateDialogStateProvider
import app.di.RateViewModelProvider
import app.di.ReactionViewModelProvider
import app.di.RemoteDataSourceProvider
import app.di.SensorControllerProvider
import app.di.ServiceFactory
import app.di.SessionCallbacksProvider
import app.di.SettingsPageViewModelProvider
import app.di.SettingsQueryInteractorProvider
import app.di.SortFilterViewModelProvider
import app.di.StringPairInteractorProvider
import app.di.SubscriptionCategoryInteractorProvider
import app.di.SubscriptionPushRegistrarProvider
import app.di.TooltipOverlayPresenterProvider
import app.di.UserListDataSourceProvider
import app.di.UserManagerProvider
import app.di.VoteListLoaderProvider
import app.episodes.check.CheckEpisodesArgsCall
import app.episodes.check.CheckEpisodesCall
import app.events.EventListViewModelProvider
import app.settings.interactor.GetImportVotesInteractor
import app.settings.interactor.PostUserUpdateInteractor
import app.settings.interactor.SetUserSettingsInteractor
import app.settings.interactor.SettingsQueryInteractor
import app.settings.interactor.StringPairInteractor
import app.settings.interactor.SubscriptionCategoryInteractor
import app.lambdas.CriticReviewListViewModelProvider
import app.search.PreferencesLambda
import app.lambdas.UserViewModelProvider
import app.lists.CollectionListViewModel2Provider
import app.ui3.BundleDiagnostics
import app.ui3.DeepLinkResolver
import app.ui3.RandomMovieManager
import app.ui3.SensorController
import app.ui3.SubscriptionPushRegistrar
import app.ui3.TooltipOverlayPresenter
import app.misc.SetUserSettingsInteractorProvider
import interactors.GetMovieList
import interactors.GetQuickSearchMovieList
import api.CookieStorage
import api.NetworkLogCallback
import api.WsConnection
import app.photos.ListHolder
import app.photos.PhotosListLoader
import listviewmodel.RateViewModel
import app.ui.ratedialog.RateDialogState
import app.remote.MovieRemoteSource
import app.viewmodel2.LoadUserMovieDataViewModel
import app.settings.SettingsPageViewModel
import app.viewmodel2.SettingsViewModel
import app.settingsui.SettingsViewModelProvider
import app.shared.AuthApiServiceProvider
import app.shared.AuthFormViewModelProvider
import app.shared.AuthSubmitViewModelProvider
import app.shared.BadgeListViewModelProvider
import app.shared.BundleDiagnosticsProvider
import app.shared.DeepLinkResolverProvider
import app.shared.GetQuickSearchMovieListProvider
import app.shared.ListHolderProvider
import app.shared.MovieListViewModelProvider
import app.shared.MovieRemoteSourceProvider
import app.shared.MovieViewModelProvider
import app.shared.NewPasswordViewModelProvider
import app.shared.NotificationSettingsViewModelProvider
import app.shared.PersonListViewModelProvider
import app.shared.RandomMovieManagerProvider
import app.shared.RegistrationViewModelProvider
import app.shared.SearchResultListViewModelProvider
import app.shared.SeasonDataSourceProvider
import app.shared.SoundtrackListViewModelProvider
import app.shared.SwitchViewModelProvider
import app.shared.TriviaViewModelProvider
import app.shared.UserDirectoryListViewModelProvider
import app.shared.UserListViewModelProvider
import app.shared.VideoListViewModelProvider
import app.user.interactor.GetUser
import app.userlist.GetUserListInteractor
import app.video.VideoListViewModel
import app.viewmodel.AwardViewModel
import app.viewmodel.BadgeListViewModel
import app.viewmodel.CollectionListViewModel
import app.viewmodel.CollectionListViewModel2
import app.viewmodel.ContentViewModel
import app.viewmodel.CriticReviewListViewModel
import app.viewmodel.EpisodeListViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.MovieListViewModel
import app.viewmodel.MovieViewModel
import app.viewmodel.NewsViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.NotificationListViewModel
import app.viewmodel.NotificationSettingsViewModel
import app.viewmodel.PersonListViewModel
import app.viewmodel.PreferencesViewModel
import app.viewmodel.ReactionViewModel
import app.viewmodel.SearchResultListViewModel
import app.viewmodel.SortFilterViewModel
import app.viewmodel.SoundtrackListViewModel
import app.viewmodel.SwitchViewModel
import app.viewmodel.TriviaViewModel
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.UserListViewModel
import app.viewmodel.UserViewModel
import app.viewmodel.VoteListLoader
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.preferences.Preferences

/**
 * variant is read on every call to m and is never changed here. 0 selects the cast-only branch,
 * and every other value, negative ones included, falls through to else, so any new behaviour needs
 * its own when branch placed before else.
 */
class AppModuleInitializer(val variant: Int) : yn.l_2<Any?, Any?> {
    /**
     * The yn.l_2 contract types input as Any?, so the real type is enforced only by the cast in
     * each branch. A null or wrongly typed input makes that cast throw, and in the else branch
     * this happens before the first definition is handed over.
     */
    override fun m(input: Any?): Any? {
        when (variant) {
            0 -> {
                // No-op variant: only checks the argument type.
                input as u2.r1_2.a_2
                // This is the same value the else branch returns, so a caller cannot tell the two
                // variants apart by their results.
                return jn.b0_2.a
            }
            else -> {
                // module.a is called once per definition below, 74 times in all: 34 singleton
                // definitions and then 40 factory definitions, in the order written.
                val module = input as at.a_2
                // Every definition in both runs uses this one qualifier, so the class reference is
                // the only thing that sets them apart. Each class appears once across both runs,
                // which keeps those pairs distinct.
                val rootQualifier = et.d_2.e

                // Application-wide singletons.
                val singleton = ws.c_2.Singleton
                // Each singleton line has the same shape. ws.a_2 takes the qualifier, the bound
                // class, a new provider instance and the singleton kind, and ys.f_2 wraps the
                // result before module.a gets it. Providers built with an integer, such as
                // AppProvider(2) here, receive it exactly as written; the rest take no arguments.
                module.a(ys.f_2(ws.a_2(rootQualifier, App::class, AppProvider(2), singleton)))
                // SessionCallbacks is a nested type of WsConnection and gets its own definition,
                // separate from the WsConnection one three lines down.
                module.a(ys.f_2(ws.a_2(rootQualifier, WsConnection.SessionCallbacks::class, SessionCallbacksProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, CookieStorage::class, CookieStorageProvider(1), singleton)))
                // A provider's name need not match the class it supplies: NetworkLogCallback comes
                // from ServiceFactory and WsConnection from CompositeServiceFactory, so find a
                // class's provider by reading its line, not by guessing from names.
                module.a(ys.f_2(ws.a_2(rootQualifier, NetworkLogCallback::class, ServiceFactory(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, WsConnection::class, CompositeServiceFactory(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, ApiService::class, ApiServiceProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, RemoteDataSource::class, RemoteDataSourceProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, AuthApiService::class, AuthApiServiceProvider(1), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, GetQuickSearchMovieList::class, GetQuickSearchMovieListProvider(1), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, GetMovieList::class, GetMovieListProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, MovieRemoteSource::class, MovieRemoteSourceProvider(1), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, GetUserListInteractor::class, GetUserListInteractorProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, MovieDataSource::class, MovieDataSourceProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, SeasonDataSource::class, SeasonDataSourceProvider(1), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, UserListDataSource::class, UserListDataSourceProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, StringPairInteractor::class, StringPairInteractorProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, GetImportVotesInteractor::class, GetImportVotesInteractorProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, GetUser::class, GetUserProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, SetUserSettingsInteractor::class, SetUserSettingsInteractorProvider(1), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, SubscriptionCategoryInteractor::class, SubscriptionCategoryInteractorProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, SettingsQueryInteractor::class, SettingsQueryInteractorProvider(), singleton)))
                // CheckEpisodesCall and CheckEpisodesArgsCall on the next line are separate
                // classes, each with its own provider and definition.
                module.a(ys.f_2(ws.a_2(rootQualifier, CheckEpisodesCall::class, CheckEpisodesCallProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, CheckEpisodesArgsCall::class, CheckEpisodesArgsCallProvider(1), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, PostUserUpdateInteractor::class, PostUserUpdateInteractorProvider(), singleton)))
                // Preferences is bound on its own here; PreferencesViewModel in the factory run is
                // a different class with its own provider.
                module.a(ys.f_2(ws.a_2(rootQualifier, Preferences::class, PreferencesProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, UserManager::class, UserManagerProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, RateDialogState::class, RateDialogStateProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, SubscriptionPushRegistrar::class, SubscriptionPushRegistrarProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, SensorController::class, SensorControllerProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, RandomMovieManager::class, RandomMovieManagerProvider(1), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, TooltipOverlayPresenter::class, TooltipOverlayPresenterProvider(), singleton)))
                module.a(ys.f_2(ws.a_2(rootQualifier, BundleDiagnostics::class, BundleDiagnosticsProvider(1), singleton)))
                // This definition is keyed like the others by its class reference, i5.k_2 itself,
                // and its provider is DataStoreProvider.
                module.a(ys.f_2(ws.a_2(rootQualifier, i5.k_2::class, DataStoreProvider(), singleton)))
                // This is the last singleton definition; the factory run starts right after it.
                module.a(ys.f_2(ws.a_2(rootQualifier, ApplicationDataStorePreferenceCodec::class, ApplicationDataStorePreferenceCodecProvider(1), singleton)))

                // Types created anew on each request.
                val factory = ws.c_2.Factory
                // Factory lines have the same shape as singleton lines but use ys.a_2 as the
                // wrapper and the factory kind. In every line of this method the wrapper and the
                // kind agree, ys.f_2 with singleton and ys.a_2 with factory, so moving a line
                // between runs means changing both together.
                module.a(ys.a_2(ws.a_2(rootQualifier, DeepLinkResolver::class, DeepLinkResolverProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, ContentViewModel::class, ContentViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, MovieListViewModel::class, MovieListViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, SortFilterViewModel::class, SortFilterViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, PersonListViewModel::class, PersonListViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, UserListViewModel::class, UserListViewModelProvider(2), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, MovieViewModel::class, MovieViewModelProvider(2), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, UserViewModel::class, UserViewModelProvider(2), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, CriticReviewListViewModel::class, CriticReviewListViewModelProvider(4), factory)))
                // EpisodeListViewModel is the one factory here whose provider is
                // PreferencesLambda, not a class named after the bound type; its argument 1 is
                // passed as written.
                module.a(ys.a_2(ws.a_2(rootQualifier, EpisodeListViewModel::class, PreferencesLambda(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, SwitchViewModel::class, SwitchViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, NewsViewModel::class, NewsViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, TriviaViewModel::class, TriviaViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, AwardViewModel::class, AwardViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, EventListViewModel::class, EventListViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, SearchResultListViewModel::class, SearchResultListViewModelProvider(2), factory)))
                // CollectionListViewModel2 and CollectionListViewModel on the next line are
                // distinct classes, so both definitions exist side by side. The same holds for
                // AuthSubmitViewModel and AuthSubmitViewModel2 further down.
                module.a(ys.a_2(ws.a_2(rootQualifier, CollectionListViewModel2::class, CollectionListViewModel2Provider(2), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, CollectionListViewModel::class, CollectionListViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, PreferencesViewModel::class, PreferencesViewModelProvider(2), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, NotificationListViewModel::class, NotificationListViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, NotificationSettingsViewModel::class, NotificationSettingsViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, ReactionViewModel::class, ReactionViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, SoundtrackListViewModel::class, SoundtrackListViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, RegistrationViewModel::class, RegistrationViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, LoginViewModel::class, LoginViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, AuthSubmitViewModel::class, AuthSubmitViewModelProvider(2), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, AuthFormViewModel::class, AuthFormViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, AuthSubmitViewModel2::class, AuthSubmitViewModel2Provider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, NewPasswordViewModel::class, NewPasswordViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, SettingsPageViewModel::class, SettingsPageViewModelProvider(), factory)))
                // SettingsViewModel and SettingsPageViewModel above come from different packages
                // and have separate providers, so each is edited on its own line.
                module.a(ys.a_2(ws.a_2(rootQualifier, SettingsViewModel::class, SettingsViewModelProvider(2), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, RateViewModel::class, RateViewModelProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, NoteViewModel::class, NoteViewModelProvider(), factory)))
                // ListHolder and PhotosListLoader on the next line each get their own factory
                // definition with a separate provider.
                module.a(ys.a_2(ws.a_2(rootQualifier, ListHolder::class, ListHolderProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, PhotosListLoader::class, PhotosListLoaderProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, VideoListViewModel::class, VideoListViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, BadgeListViewModel::class, BadgeListViewModelProvider(1), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, VoteListLoader::class, VoteListLoaderProvider(), factory)))
                module.a(ys.a_2(ws.a_2(rootQualifier, UserDirectoryListViewModel::class, UserDirectoryListViewModelProvider(1), factory)))
                // This is the last factory definition; after it the branch returns.
                module.a(ys.a_2(ws.a_2(rootQualifier, LoadUserMovieDataViewModel::class, LoadUserMovieDataViewModelProvider(), factory)))
                // This return is reached only after all 74 definitions have been passed to
                // module.a.
                return jn.b0_2.a
            }
        }
    }
}
