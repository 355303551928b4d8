/*
 * Hands a quick-search result to this activity's own updateSearchResults method.
 */
package app.navigation

import app.parcel.ParcelableBridge
import com.cytavio.kinoriumapp.MainActivity

suspend fun MainActivity.quickSearchResultCoroutine(searchResult: ParcelableBridge) {
    updateSearchResults(searchResult)
}
