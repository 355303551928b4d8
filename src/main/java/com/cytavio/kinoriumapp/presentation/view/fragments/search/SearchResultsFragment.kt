/*
 * Shows the search screen for the query passed in the navigation arguments and listens for the
 * "unsubscribeDialog" result on the activity's fragment manager. When that result's "result" flag
 * is true, a UserListItem carrying only the returned user id has its subscription toggled. The
 * back stack is popped whether the flag is true or false.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.search

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BaseComposeFragment
import kotlinx.coroutines.launch
import app.model.UserListItem
import searchresults.SearchResultsFragmentArgs
import app.search.SearchScreen
import app.export.ExportParams

class SearchResultsFragment : BaseComposeFragment() {
    private val args: SearchResultsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = FragmentResultListener { _, bundle ->
            lifecycleScope.launch {
                if (bundle.getBoolean("result")) {
                    val userId = bundle.getInt("userId")
                    // Only the id comes from the bundle; every other field is fixed. getInt gives
                    // 0 if "userId" is missing.
                    val user = UserListItem(userId, "", null, true, false, 0, 0, 0, false, "", ExportParams.NONE, false)
                    user.toggleSubscription(requireContext(), findNavController(), true)
                }
                // Runs whether "result" was true or false, after the toggle call returns.
                findNavController().popBackStack()
            }
        }
        // Bound to viewLifecycleOwner, so the listener is removed when this fragment's view is
        // destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener("unsubscribeDialog", viewLifecycleOwner, listener)
    }

    @Composable
    override fun renderContent() {
        SearchScreen(findNavController(), currentQuery = args.query)
    }
}
