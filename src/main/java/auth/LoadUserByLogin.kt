/*
 * Passes the first argument, cast to String, to the remote forgotPassword call and returns its
 * result untyped.
 */
package auth

import app.api.RemoteDataSource
import app.core.UseCase

class LoadUserByLogin (val api: RemoteDataSource) :
    UseCase<Any>() {

    override suspend fun doExecute(vararg params: Any?): Any {
        return api.forgotPassword(params[0] as String)
    }
}
