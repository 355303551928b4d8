/*
 * Shows the soundtrack list as a Compose screen. The navigation args are handed to the view model
 * that Koin builds, and the screen renders that model with the injected preferences.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.soundtrack

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BaseComposeFragment
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.viewmodel.SoundtrackFragmentArgs
import app.ui.screens2.SoundtrackScreen
import app.viewmodel.SoundtrackListViewModel

class SoundtrackFragment : BaseComposeFragment() {
    private val args by navArgs<SoundtrackFragmentArgs>()
    private val model by viewModel<SoundtrackListViewModel> { parametersOf(args) }

    private val preferences by inject<Preferences>()

    override fun shouldHandleActivityCallbacks() = false

    @Composable
    override fun renderContent() {
        SoundtrackScreen(model, preferences)
    }

    override fun onStart() {
        // This runs on every start, so the soundtrack title is restored after returning from
        // another screen. A host that is not MainActivity leaves the title as it is.
        super.onStart()
        (activity as? MainActivity)?.supportActionBar?.title = requireContext().getString(R.string.soundtrack)
    }
}
