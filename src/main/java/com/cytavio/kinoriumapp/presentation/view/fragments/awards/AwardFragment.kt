/*
 * Shows the nominations Compose screen for one award entity type. Its view model lives in the
 * parent fragment's ViewModelStore and is keyed by class plus parameters. Fragments under the same
 * parent with the same entity type therefore share one instance, and each other type gets its own.
 * renderContent passes the view model's paging flow, a navigation callback and invalidate to the
 * screen.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.awards

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import award.AwardFragmentArgs
import app.eventlist.ViewModelFactory2
import app.fragments.compose.BaseComposeFragment
import com.cytavio.kinoriumapp.MainActivity
import app.awards.NominationsScreen
import org.koin.core.parameter.parametersOf
import app.viewmodel.AwardViewModel

class AwardFragment : BaseComposeFragment() {

    private val args by navArgs<AwardFragmentArgs>()

    /**
     * requireParentFragment throws if the fragment is not nested. The lazy wrapper defers that
     * call, and the args read, until first use.
     */
    private val viewModelLazy = lazy {
        // This is a lambda, so the factory and the key each build the parameter set when they need
        // it.
        val parameters = { parametersOf(args.entityType) }
        val provider = ViewModelProvider.create(
            requireParentFragment().viewModelStore,
            ViewModelFactory2(parameters),
            CreationExtras.Empty
        )
        // One view model instance per distinct set of parameters
        provider[
            "${AwardViewModel::class.java}:" + parameters().values.joinToString("-") { it.toString() },
            AwardViewModel::class
        ]
    }
    private val viewModel get() = viewModelLazy.value

    override fun onStart() {
        super.onStart()

        // The title is set only when the host is MainActivity.
        if (activity is MainActivity)
            (activity as MainActivity).supportActionBar?.setTitle(args.entityType.title)
    }

    @Composable
    override fun renderContent() {

        val userDirectories = viewModel.pagingFlow
        NominationsScreen(
            userDirectories,
            { directions -> findNavController().navigate(directions) },
            viewModel::invalidate
        )
    }
}
