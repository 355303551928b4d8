/*
 * Use case that logs in through AuthApiService; a non-String second param becomes null rather than
 * throwing.
 */
package app.settings.interactor

import app.api.AuthApiService
import app.core.UseCase

class SettingsQueryInteractor(private val repository: AuthApiService) :
    UseCase<Any>() {

    override suspend fun doExecute(vararg params: Any?): Any {
        return repository.login(params[0] as String, params[1] as? String)
    }
}
