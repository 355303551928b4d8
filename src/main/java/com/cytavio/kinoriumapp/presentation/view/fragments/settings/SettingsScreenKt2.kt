/*
 * Hosts the settings screen: a scaffold whose top bar and nested navigation host share one set of
 * remembered state holders. The nested controller's current route picks the page shown in the top
 * bar. User, localization, theme and version name are collected into Compose state and passed to
 * the navigation graph together with the progress flag and the feedback draft. The top bar's send
 * action runs SubmitFeedbackAction in the composition's coroutine scope.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import account.FeedbackViewModel
import app.viewmodel.NotificationSettingsViewModel
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import auth.AuthViewModel
import app.auth2.RegistrationViewModel
import extensions.localizationPreference
import extensions.statusBarHeight
import extensions.themePreference
import f6.d0_2
import app.export.ExportParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import settings.ImportViewModel
import app.viewmodel2.SettingsViewModel

@Composable
fun SettingsScreen(
    authViewModel: AuthViewModel,
    settingsViewModel: SettingsViewModel,
    notificationSettingsViewModel: NotificationSettingsViewModel,
    registrationViewModel: RegistrationViewModel,
    importViewModel: ImportViewModel,
    feedbackViewModel: FeedbackViewModel,
    onLoginClick: () -> Unit,
    onFindFriends: (ExportParams) -> Unit,
    outerNavController: d0_2
) {
    // Coroutines launched here are cancelled when the screen leaves composition, including a
    // feedback submission still in progress.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // This controller drives only the inner settings graph; outerNavController is passed along
    // separately for leaving the settings screen.
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    val topPadding = with(LocalDensity.current) { LocalContext.current.statusBarHeight.toDp() }
    // This is null when no Page's route equals the current route, for example before the first
    // destination is on the back stack.
    val currentPage = SettingsFragment.Page.entries.firstOrNull { currentRoute == it.route }

    // Removing the Job keeps the view model's dispatcher while leaving the collection tied to the
    // composition's lifetime, so it stops when the screen is disposed.
    val user = notificationSettingsViewModel.userRepository.currentUser()
        .collectAsState(notificationSettingsViewModel.scope.coroutineContext.minusKey(Job))
    // The stored preference is read synchronously as the initial value, so the first frame already
    // shows the saved setting.
    val localization = settingsViewModel.localizationFlow.collectAsState(
        settingsViewModel.preferences.localizationPreference.get(),
        settingsViewModel.scope.coroutineContext.minusKey(Job)
    )
    val theme = settingsViewModel.themeFlow.collectAsState(
        settingsViewModel.preferences.themePreference.get(),
        settingsViewModel.scope.coroutineContext.minusKey(Job)
    )

    // The version name is loaded once and then exposed as state
    val versionNameFlow = remember {
        flow { emit(settingsViewModel.getVersionName(context)) }
    }
    // Holds an empty list until the single emission arrives.
    val versionName = versionNameFlow.collectAsState(emptyList())

    // Shared by the top bar and the destinations, so either side can show or hide progress.
    val showProgress = remember { mutableStateOf(false) }
    // A pair of email and message text, seeded once from the current user's email; later changes
    // to the user do not reset it.
    val feedback = remember { mutableStateOf(user.value.email to "") }
    val feedbackPage = SettingsFragment.Page.FEEDBACK

    // Rebuilt on every recomposition, so the nav host always calls settingsNavigation with the
    // latest arguments.
    val navigation = rememberUpdatedState<() -> Unit> {
        settingsNavigation(
            authViewModel = authViewModel,
            settingsViewModel = settingsViewModel,
            notificationSettingsViewModel = notificationSettingsViewModel,
            registrationViewModel = registrationViewModel,
            importViewModel = importViewModel,
            feedback = feedback,
            onLoginClick = onLoginClick,
            onFindFriends = onFindFriends,
            navController = navController,
            outerNavController = outerNavController,
            localization = localization,
            theme = theme,
            user = user,
            versionName = versionName,
            showProgress = showProgress
        )
    }

    Scaffold(
        topBar = {
            SettingsTopBar(
                page = currentPage,
                topPadding = topPadding,
                navController = navController,
                outerNavController = outerNavController,
                showProgress = showProgress,
                feedback = feedback,
                onSendFeedback = {
                    scope.launch {
                        SubmitFeedbackAction(feedbackViewModel, feedback, context, navController).run()
                    }
                }
            )
        }
    ) {
        SettingsNavHost(navController, navigation.value)
    }
}
