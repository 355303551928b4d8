package app.di

import app.network.setupClient
import app.core.ErrorReporter
import app.display.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Fills DataModule (AppModules.java): the error reporter every layer logs to and the dispatcher
 * the preferences and the user manager run on, and the OkHttpClient that App's image loader fetches with.
 */
class DataModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Logger2> { ErrorReporter() }
        module.single<CoroutineDispatcher> { params -> ConstantsFactory()(this, params) }
        module.single { OkHttpClient.Builder().apply { setupClient(androidContext()) }.build() }
    }
}
