package lambdas

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import api.CookieStorage
import api.NetworkLogCallback
import api.WsConnection
import app.api.ApiService
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.CombinedViewModelFactory
import app.di.CompositeServiceFactory
import app.di.ServiceFactory
import app.ui3.BundleDiagnostics
import app.ui3.DeepLinkResolver
import app.viewmodel.BadgeListViewModel
import app.viewmodel.SwitchViewModel
import com.cytavio.api.cytavio.repository.MovieRepository
import com.cytavio.api.cytavio.repository.UserRepository
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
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
        module.single<RemoteDataSource> { UserRepository(get()) }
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

        // View models, made anew on each request; parameters are the screen's arguments.
        module.factory { params -> BadgeListViewModel(params.get(), get()) }
        module.single<ApiService> { MovieRepository(get()) }
        module.factory { DeepLinkResolver(get()) }
        module.factory { SwitchViewModel() }
        module.factory { params -> CombinedViewModelFactory()(this, params) }
    }
}
