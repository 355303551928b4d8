/*
 * Forwards a quick-search result to MainActivity's updateSearchResults, passing this activity
 * explicitly along with the result.
 */
package app.navigation

import app.parcel.ParcelableBridge
import com.cytavio.kinoriumapp.MainActivity

suspend fun MainActivity.quickSearchResultAltCoroutine(searchResult: ParcelableBridge) {
    MainActivity.updateSearchResults(this, searchResult)
}
