/*
 * Shows trivia for one entity as a paged Compose list. The view model is built from the entity
 * type and Wikipedia link in the navigation args. The screen receives the model's paging flow, a
 * section toggle, a URL opener and the model's invalidate method.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.trivia

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BaseComposeFragment
import app.notes.TriviaListScreen
import app.extension.openUrl
import app.extension.parseUri
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.trivia.TriviaFragmentArgs
import app.viewmodel.TriviaViewModel

class TriviaFragment : BaseComposeFragment() {

    private val args by navArgs<TriviaFragmentArgs>()
    private val model by viewModel<TriviaViewModel> { parametersOf(args.entityType, args.wikipediaLink) }

    override fun shouldHandleActivityCallbacks() = false

    override fun onStart() {
        // The title comes from the entity type and is set again on each start. A host that is not
        // an AppCompatActivity keeps its current title.
        super.onStart()
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = args.entityType.title
    }

    @Composable
    override fun renderContent() {
        // A section header folds or unfolds its section; a link in a trivia opens its page.
        TriviaListScreen(
            model.pagingFlow,
            { header, _ -> model.toggle(header) },
            { openUrl(requireContext(), parseUri(it), false) },
            model::invalidate
        )
    }

}
