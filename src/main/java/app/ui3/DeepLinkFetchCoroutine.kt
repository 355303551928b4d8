/*
 * Fetches the repository result for the URI's string form and returns its data.
 */
package app.ui3

import android.net.Uri

class DeepLinkFetchCoroutine(
    private val processor: DeepLinkResolver,
    private val uri: Uri
) {
    suspend fun fetch(): Any? {
        return processor.repository.getResult(uri.toString()).data
    }
}
