package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import account.AuthViewModel
import account.NavGraphViewModel
import account.SyncViewModel
import actions.SettingsAction
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import profile.ProfileSettingsViewModel
import profile.UserProfileViewModel
import social.PrivacyViewModel
import social.VkAuthViewModel
import ui.SettingsScreen

class SettingsFragment : BaseFragment() {

    private val authViewModel by viewModel<AuthViewModel>()

    private val contentViewModel by viewModel<PrivacyViewModel>()

    private val preferences by inject<Preferences>()

    private val vkViewModel by sharedViewModel<VkAuthViewModel>()

    /**
     * Lazy because the nav controller is only reachable once the fragment is attached. Scoping to
     * the graph's back stack entry shares one instance across its destinations.
     */
    private val navGraphViewModel by lazy {
        ViewModelProvider(
            findNavController().getBackStackEntry(R.id.navigation_graph),
            NavGraphViewModelFactory()
        )[NavGraphViewModel::class.java]
    }

    private val userViewModel by lazy {
        ViewModelProvider(
            findNavController().getBackStackEntry(R.id.navigation_graph),
            UserProfileViewModelFactory()
        )[UserProfileViewModel::class.java]
    }

    private val settingsViewModel by lazy {
        // The same parameters feed both the factory and the instance key, so they must stay in
        // step.
        val parameters: ParametersDefinition? = { parametersOf("", "") }
        val viewModelProvider =
            ViewModelProvider(
                findNavController().getBackStackEntry(R.id.navigation_graph),
                ProfileSettingsViewModelFactory(parameters)
            )
        // The parameter values form the key, so different parameters get separate instances
        val key = parameters?.invoke()?.values?.joinToString("-") { it.toString() }
        // Parameters are never null here, so the keyed lookup is always the one used.
        key?.let {
            viewModelProvider[it, ProfileSettingsViewModel::class.java]
        } ?: viewModelProvider[ProfileSettingsViewModel::class.java]
    }

    private val syncViewModel by lazy {
        ViewModelProvider(
            findNavController().getBackStackEntry(R.id.navigation_graph),
            SyncViewModelFactory()
        )[SyncViewModel::class.java]
    }

    @Composable
    override fun Content() = SettingsScreen(
        vkViewModel,
        navGraphViewModel,
        userViewModel,
        contentViewModel,
        syncViewModel,
        settingsViewModel,
        action = {
            if (userViewModel.userStore.user.value.id == 0) {
                startActivity(Intent(requireContext(), AuthActivity::class.java))
            } else {
                // Runs in the graph-scoped view model's scope, so it is not cancelled with this
                // fragment.
                navGraphViewModel.viewModelScope.launch {
                    logout(this@SettingsFragment)
                }
            }
        },
        {
            // Null results are ignored.
            it?.let { vkViewModel.onAuthResult(SettingsAction.FIND_FRIENDS, it, this) }
        },
        preferences,
        findNavController()
    )
}
