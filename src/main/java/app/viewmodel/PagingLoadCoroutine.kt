/*
 * Loads the page keyed by currentPageKey, which by default is 1 when params carry no key.
 */
package app.viewmodel

import android.os.Parcelable
import androidx.paging.PagingSource

internal suspend fun <UiModel : Parcelable> PagingViewModel<UiModel>.loadCurrentPage(params: PagingSource.LoadParams<Int>) =
    load(currentPageKey(params))
