/*
 * Configures the OkHttp engine by passing it a MovieFilterOrConfigAction block of kind 1, built
 * from the session callbacks.
 */
package api

import io.ktor.client.engine.okhttp.OkHttpConfig
import app.movie.ui.MovieFilterOrConfigAction

class EngineConfigurer(
    val tokenProvider: WsConnection.SessionCallbacks,
) : Function1<OkHttpConfig, Unit> {
    override operator fun invoke(config: OkHttpConfig) {
        config.config(MovieFilterOrConfigAction(1, tokenProvider))
    }
}
