/*
 * Fills in one source's soundtrack albums by fetching each album's page through a server handler
 * and reading the title, description and cover from the JSON reply. fetchPage goes through the
 * matching albums one at a time, retrying listed network errors while stepping the connection's
 * currentDelay along retryDelays. The client and that delay live on the shared connection, so a
 * replaced client or a raised delay carries over to later requests.
 */
package app.viewmodel

import androidx.paging.PagingState
import api.ServerAddress
import app.model.SoundtrackSource
import app.paging.PagedList
import app.ui3.ApiPagingSource
import com.cytavio.api.cytavio.SecureStorageException
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum
import com.squareup.moshi.JsonEncodingException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.encodeURLParameter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

class SoundtrackAlbumFetcher(
    private val viewModel: SoundtrackListViewModel,
    private val source: SoundtrackSource
) : ApiPagingSource<SoundtrackAlbum>() {
    override fun getRefreshKey(state: PagingState<Int, SoundtrackAlbum>): Nothing? = null

    /**
     * The page argument is not used; each call fetches all of the source's albums, one after
     * another.
     */
    override suspend fun fetchPage(page: Int): ApiDataResult<PagedList<SoundtrackAlbum>> {
        val result = viewModel.albums.filter { it.source == source }.map { album ->
            val connection = viewModel.state
            // Falls back to the fixed host when ServerAddress.base is null; the album URI is
            // URL-encoded, with spaces as plus, so it fits in one query parameter.
            val url = "${ServerAddress.base ?: "https://app.example"}/handlers/fetchUrl?url=" +
                album.uriString.encodeURLParameter(spaceToPlus = true)

            var client = connection.client
            var recreated = false
            lateinit var body: String
            while (true) {
                try {
                    body = client.get(url).bodyAsText()
                    break
                } catch (e: Throwable) {
                    if (e is SocketException && !recreated) {
                        // A broken socket is retried at once on a freshly created client
                        client = connection.createClient()
                        connection.client = client
                        recreated = true
                        continue
                    }
                    // Only these errors are retried; any other is logged and rethrown, which fails
                    // the whole page.
                    val retryable = e is JsonEncodingException ||
                        e is SSLException ||
                        e is SocketTimeoutException ||
                        e is SecureStorageException ||
                        e is ConnectException ||
                        e is TimeoutCancellationException ||
                        e is HttpRequestTimeoutException ||
                        e is ConnectTimeoutException ||
                        e is UnknownHostException
                    if (!retryable) {
                        connection.logger.exception(e)
                        throw e
                    }
                    // A JsonEncodingException is retried only when its message mentions an
                    // unterminated string; other encoding errors are rethrown without being
                    // logged.
                    if (e is JsonEncodingException) {
                        if (!(e.message ?: "").contains("Unterminated string")) {
                            throw e
                        }
                        connection.logger.exception(e)
                    }
                    // Only this error waits before its retry, for the current delay in
                    // milliseconds.
                    if (e is SecureStorageException) {
                        delay(connection.currentDelay.toLong())
                    }
                    // Move on to the next retry delay; give up after the last one
                    val delays = connection.retryDelays
                    val index = delays.indexOf(connection.currentDelay)
                    // With three retry delays and currentDelay at the second, the next attempt
                    // moves to the third, and a further failure throws; a currentDelay missing
                    // from the list ends retrying at once.
                    if (index == -1 || index == delays.size - 1) {
                        connection.logger.exception(e)
                        throw e
                    }
                    connection.currentDelay = delays[index + 1]
                }
            }

            // JSONObject throws when the body is not a JSON object, which ends the page load.
            val json = JSONObject(body)

            val meta = json.optJSONObject("meta")

            album.copy(
                title = meta?.optString("title").orEmpty(),
                description = meta?.optString("description").orEmpty(),
                imageUrl = meta?.optJSONObject("image")?.optString("url").orEmpty()
            )
        }

        // Albums without a cover URL are left out, so the page can hold fewer albums than the
        // source has.
        val withPosters = result.filterNot { it.imageUrl.isBlank() }

        return ApiDataResult.success(withPosters.let { PagedList(it, false, it.size) })
    }
}
