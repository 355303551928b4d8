package com.cytavio.kinoriumapp.presentation.view.fragments.votelist

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.auth4.UserManager
import app.navigation.ActionGlobalUserFragment
import app.viewmodel.VoteListLoader
import app.votes.ui.VoteList
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import app.fragments.compose.BaseComposeFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The friends' votes on a movie (the directions VoteListFragmentArgs: movieId, title): the friends'
 * rating, then a row per friend's vote; a row opens that user's profile.
 */
class VoteListFragment : BaseComposeFragment() {

    private val model by viewModel<VoteListLoader> { parametersOf(requireArguments().getInt("movieId")) }
    private val userManager: UserManager by inject()

    override fun shouldHandleActivityCallbacks() = false

    /** The movie's title from the args; nothing is set if the host has no support action bar. */
    override fun onStart() {
        super.onStart()
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = requireArguments().getString("title")
    }

    @Composable
    override fun renderContent() {
        VoteList(
            model.pagingFlow,
            userManager.userId,
            { user -> findNavController().navigate(ActionGlobalUserFragment(user.toBaseUser())) },
            model::invalidate
        )
    }
}
