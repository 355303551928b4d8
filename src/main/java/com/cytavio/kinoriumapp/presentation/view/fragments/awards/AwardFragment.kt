package com.cytavio.kinoriumapp.presentation.view.fragments.awards

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import award.AwardFragmentArgs
import award.ParametersViewModelFactory
import app.fragments.compose.BaseComposeFragment
import com.cytavio.kinoriumapp.MainActivity
import navhost.findScreenHost
import app.awards.NominationsScreen
import org.koin.core.parameter.parametersOf
import app.viewmodel.AwardViewModel

class AwardFragment : BaseComposeFragment() {

    private val args by navArgs<AwardFragmentArgs>()

    private val viewModelLazy = lazy {
        val parameters = { parametersOf(args.award) }
        // The store belongs to the screen host, not this fragment, so the view model outlives the
        // fragment and is shared by anything on that host asking with the same key.
        val provider = ViewModelProvider.create(
            findScreenHost(this).storeOwner.viewModelStore,
            ParametersViewModelFactory(parameters),
            CreationExtras.Empty
        )
        // One view model instance per distinct set of parameters
        provider[
            "${AwardViewModel::class.java}:" + parameters().values.joinToString("-") { it.toString() },
            AwardViewModel::class
        ]
    }
    private val viewModel get() = viewModelLazy.value

    override fun G() {
        super.G()

        if (activity is MainActivity)
            (activity as MainActivity).supportActionBar?.setTitle(args.award.title)
    }

    @Composable
    override fun renderContent() {

        val userDirectories = viewModel.getPagingFlow()
        NominationsScreen(
            userDirectories,
            { directions -> findNavController().navigate(directions) },
            viewModel::reload
        )
    }
}
