/*
 * Shows a paged list of badges for the user passed in the navigation arguments. On first render a
 * BadgeListViewModel is fetched from Koin with that user as its parameter and kept in the current
 * back stack entry's ViewModelStore. Its paging flow feeds PagingList, which uses fragment-bound
 * builders for the item, empty and error content. The action bar title is set each time the
 * fragment starts.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.badgelist

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.badgelist.BadgeListFragmentArgs
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import app.fragments.compose.BaseComposeFragment
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import app.compose3.PagingList
import app.badgelist.PagingBadgeItem
import app.badgelist.PagingEmptyContent
import app.badgelist.PagingErrorContent
import app.viewmodel.BadgeListViewModel

class BadgeListFragment : BaseComposeFragment() {

    private val listViewModel by navArgs<BadgeListFragmentArgs>()
    /**
     * The lazy block first runs from renderContent. It needs findNavController to work and
     * currentBackStackEntry to be non-null, or the assertion throws.
     */
    val badgesViewModel: Lazy<BadgeListViewModel> = lazy {
        // This is a lambda, so Koin receives the parameters when the factory creates the model. It
        // is also called once to build the key.
        val parameters = { parametersOf(listViewModel.user.toUser()) }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GlobalContext.get().get<BadgeListViewModel>(parameters = parameters) as T
        }
        // Because the model is scoped to the back stack entry rather than the fragment, it lasts
        // as long as that navigation entry.
        val provider = ViewModelProvider(findNavController().currentBackStackEntry!!.viewModelStore, factory)
        // The key includes the parameters, so each parameter set gets its own view model instance
        val key: String? =
            "${BadgeListViewModel::class.java.name}:${parameters().values.joinToString("-") { it.toString() }}"
        if (key != null) {
            provider[key, BadgeListViewModel::class.java]
        } else {
            provider[BadgeListViewModel::class.java]
        }
    }

    /**
     * Setting the title in onStart restores it whenever this fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()

        (activity as? MainActivity)?.supportActionBar?.title = requireContext().getString(R.string.title_badges)
    }

    // Intentionally does not call the base implementation
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    @Composable
    override fun renderContent() {
        // Reading value here creates the view model on first composition.
        PagingList(
            pagerFlow = badgesViewModel.value.pagingFlow,
            tag = "badgeList",
            modifier = Modifier.fillMaxSize(),
            errorContent = PagingErrorContent(this),
            emptyContent = PagingEmptyContent(this),
            itemContent = PagingBadgeItem(this)
        )
    }

    /**
     * Turns off the base class's default background.
     */
    override fun useDefaultBackground(): Boolean = false
}
