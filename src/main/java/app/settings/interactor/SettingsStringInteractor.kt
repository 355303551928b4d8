/*
 * Use case that registers through AuthApiService with five String params taken in order.
 */
package app.settings.interactor

import app.api.AuthApiService
import app.core.UseCase
import app.di.ServiceLocator
import com.cytavio.kinoriumapp.App

class SettingsStringInteractor(private val repository: AuthApiService) :
    UseCase<Any>() {

    /**
     * app comes from ServiceLocator delegation; doExecute never reads it.
     */
    val app: App by ServiceLocator.inject(App::class.java)

    override suspend fun doExecute(vararg params: Any?): Any {
        return repository.register(
            params[0] as String,
            params[1] as String,
            params[2] as String,
            params[3] as String,
            params[4] as String
        )
    }
}
