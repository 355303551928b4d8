package com.cytavio.kinoriumapp.presentation.view.fragments.eventlist

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.withTimeout
import navigation.FilterDestination

/**
 * Opens the event list's filter screen once the list is back on screen (a result with
 * "displayFilter", as the profile page sends when it opens the user's events).
 */
class DelayedFilterOpen(val fragment: EventListFragment) {

    suspend operator fun invoke() = with(fragment) {
                withTimeout(200) {
                    // Set before navigating, so the "animate" flag is already waiting when the
                    // filter screen registers its listener.
                    requireActivity().supportFragmentManager.setFragmentResult("filterFragment", bundleOf("animate" to true))
                    // The sort is left out of the filter handed to the filter screen.
                    findNavController().navigate(FilterDestination(args.entityId, args.filter, viewModel.getFilterWithoutSort()))
                }
    }
}
