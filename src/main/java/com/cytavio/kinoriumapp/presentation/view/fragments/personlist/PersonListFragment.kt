/*
 * Shows one movie's people as a paged Compose list: the movie id from the navigation arguments
 * builds the Koin view model, whose paging flow feeds the screen, taps open a person dialog and
 * reload invalidates the view model.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.personlist

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BaseComposeFragment
import app.navigation.PersonDialogAction
import com.cytavio.kinoriumapp.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.viewmodel.PersonListViewModel
import personnav.PersonListFragmentArgs
import app.person.ui.PersonListScreen

class PersonListFragment : BaseComposeFragment() {

    private val navArgs: PersonListFragmentArgs by navArgs()

    private val viewModel: PersonListViewModel by viewModel { parametersOf(navArgs.movieId) }

    override fun shouldHandleActivityCallbacks() = false

    override fun onResume() {
        // Set on every resume, so the title comes back when the user returns to this fragment;
        // nothing happens if the host is not MainActivity.
        super.onResume()
        (activity as? MainActivity)?.supportActionBar?.title = navArgs.movieTitle
    }

    @Composable
    override fun renderContent() {
        PersonListScreen(
            pagerFlow = viewModel.pagingFlow,
            onClick = { item -> findNavController().navigate(PersonDialogAction(item)) },
            onReload = viewModel::invalidate
        )
    }
}
