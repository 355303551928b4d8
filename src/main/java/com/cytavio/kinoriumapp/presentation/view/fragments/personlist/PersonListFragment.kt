package com.cytavio.kinoriumapp.presentation.view.fragments.personlist

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import app.fragments.compose.BaseComposeFragment
import base.viewModelHasInjected
import com.cytavio.kinoriumapp.MainActivity
import org.koin.core.parameter.parametersOf
import app.viewmodel.PersonListViewModel
import personnav.PersonListFragmentArgs
import app.person.ui.PersonListScreen

class PersonListFragment : BaseComposeFragment() {

    private val navArgs: PersonListFragmentArgs by navArgs()

    /**
     * The view model is keyed by the receiver id from the navigation arguments. Both are lazy, so
     * the arguments are read only when the view model is first accessed.
     */
    private val viewModel: PersonListViewModel by viewModelHasInjected { parametersOf(navArgs.receiver.id) }

    override fun shouldHandleActivityCallbacks() = false

    override fun G() {
        super.G()
        (activity as? MainActivity)?.supportActionBar?.title = navArgs.title
    }

    @Composable
    override fun renderContent() {
        // Each list item carries its own navigation directions, so this screen needs no routing
        // logic.
        PersonListScreen(
            items = viewModel.pagingFlow,
            onItemClick = { item -> findNavController().navigate(item.directions) },
            reload = viewModel::reload
        )
    }
}
