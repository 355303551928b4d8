/*
 * Use case that refreshes a token through AuthApiService from two required String params.
 */
package app.settings.interactor

import app.api.AuthApiService
import app.core.UseCase

class StringPairInteractor(private val repository: AuthApiService) :
    UseCase<Any>() {

    override suspend fun doExecute(vararg params: Any?): Any {
        return repository.refreshToken(params[0] as String, params[1] as String)
    }
}
