package app.di

import app.core.ErrorReporter
import app.display.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module

/**
 * Fills DataModule (AppModules.java): the error reporter every layer logs to and the dispatcher
 * the preferences and the user manager run on.
 */
class DataModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Logger2> { ErrorReporter() }
        module.single<CoroutineDispatcher> { params -> ConstantsFactory()(this, params) }
    }
}
