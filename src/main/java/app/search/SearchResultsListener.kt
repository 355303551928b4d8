/*
 * Runs the fragment's ResultHandler on each received bundle as a coroutine in the view lifecycle
 * scope, which cancels it when the view is destroyed; the key is unused.
 */
package app.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.cytavio.kinoriumapp.presentation.view.fragments.search.SearchResultsFragment
import kotlinx.coroutines.launch

class SearchResultsListener(val fragment: SearchResultsFragment): t5.e0_2 {
	override fun b(bundle: Bundle, key: String) {
		fragment.viewLifecycleOwner.lifecycleScope.launch(
			block = SearchResultsFragment.ResultHandler(bundle, fragment, null)
		)
	}
}
