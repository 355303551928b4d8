package com.cytavio.kinoriumapp.presentation.view.fragments.userlist

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import app.content.UserListPage
import app.fragments.compose.BaseComposeFragment
import app.userlists.UserListFragmentArgs
import app.viewmodel.UserListViewModel
import com.cytavio.kinoriumapp.domain.entities.UserListType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A user's followed users, followers or similar users, as the navigation arguments name them; a
 * row opens that user's page.
 */
class UserListFragment : BaseComposeFragment() {

    val navArgs = navArgs<UserListFragmentArgs>()
    private val model by viewModel<UserListViewModel> {
        parametersOf(navArgs.value.filter, navArgs.value.userId, navArgs.value.userCollectionType)
    }
    private val userManager: UserManager by inject()

    override fun shouldHandleActivityCallbacks() = false

    override fun onStart() {
        super.onStart()
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = getString(navArgs.value.filter.descriptionRes)
    }

    // The signed-in user's own row has no follow button; similar users' percentages are coloured.
    @Composable
    override fun renderContent() {
        UserListPage.showUserList(
            model.pagingFlow,
            userManager.userId,
            navArgs.value.filter == UserListType.SIMILAR,
            findNavController(),
            model::invalidate
        )
    }
}
