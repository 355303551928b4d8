package com.cytavio.kinoriumapp

import app.auth4.UserManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.auth2.AuthSubmitViewModel2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytavio.api.cytavio.WsMessageType
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import app.ui3.DeepLinkResolver
import dialog.runWithContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.MenuTabMapper
import notificationlist.NotificationListViewModel
import notifications.SetNotificationStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import segment.FragmentSegment
import app.navigation.ViewIds
import utils.openUrl
import utils.parseUri
import utils.resolveAttrResId
import utils.setSelectedTab

class MainActivity : BaseActivity() {

    private val deepLinkResolver: DeepLinkResolver by inject()
    private val viewModel: NotificationListViewModel by viewModel()
    private val preferences: Preferences by inject()
    private val userManager: UserManager by inject()
    private val errorReporter: ErrorReporter by inject()

    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Links sent to an already running activity arrive here, not through onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent, navHostFragment.findNavController())
    }

    private fun handleDeepLink(intent: Intent, navController: NavController) {
        lifecycleScope.launch {
            // A link shared as text wins over the subject, which wins over the intent data
            val intentData = parseUri(intent.getStringExtra(Intent.EXTRA_TEXT) ?: "").run {
                // Falls back to the subject, and then to the intent data, only when the shared
                // text holds no link.
                if (this == Uri.EMPTY) {
                    val subject = parseUri(intent.getStringExtra(Intent.EXTRA_SUBJECT) ?: "")
                    when (subject) {
                        Uri.EMPTY -> intent.data
                        else -> intent.getStringExtra(Intent.EXTRA_SUBJECT)?.let { parseUri(it) }
                    }
                } else intent.getStringExtra(Intent.EXTRA_TEXT)?.let { parseUri(it) }
            }
            when (val action = deepLinkResolver.parse(intentData)) {
                is DeepLinkResolver.NavTarget.Oauth -> {
                    val param = action.uri.getQueryParameter("action")
                    when {
                        param == "auth" -> {
                            navController.h()
                            startActivity(Intent(this@MainActivity, AuthActivity::class.java).setData(action.uri))
                        }
                        param == "export" -> {
                            // Both calls resolve the activity's view model, so reset acts on the
                            // instance that just handled the link.
                            getViewModel<AuthSubmitViewModel2>().handleLink(action.uri)
                            getViewModel<AuthSubmitViewModel2>().reset()
                        }
                        param == "search_friends" -> getViewModel<AuthSubmitViewModel2>().handleLink(action.uri)
                        else -> {
                            navController.h()
                            startActivity(Intent(this@MainActivity, AuthActivity::class.java).setData(action.uri))
                        }
                    }
                }
                is DeepLinkResolver.NavTarget.NavDestination ->
                    navController.navigate(action.action)
                is DeepLinkResolver.NavTarget.Message ->
                    findViewById<View>(ViewIds.mainContainer).context.runWithContext(action.text)
                is DeepLinkResolver.NavTarget.Redirect -> {
                    when (action.uri.getQueryParameter("action")) {
                        "auth" -> {
                            navController.h()
                            startActivity(Intent(this@MainActivity, AuthActivity::class.java).setData(action.uri))
                        }
                        "search_friends" -> navController.navigate(ActionOnlyNavDirections(R.id.action_global_settingsFragment))
                        "export" -> Unit
                        else -> {
                            navController.h()
                            startActivity(Intent(this@MainActivity, AuthActivity::class.java).setData(action.uri))
                        }
                    }
                }
                is DeepLinkResolver.NavTarget.UriTarget ->
                    openUrl(action.uri, false)
                DeepLinkResolver.NavTarget.Empty -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Restart the activity once the user logs in; newly registered users get a greeting
        lifecycleScope.launch {
            userManager.loginEvents.collect { isRegistration ->
                val message = if (isRegistration && !preferences.loggedInOnce.get()) getString(R.string.registration_alert_hello_matrix) else null

                // Set only after the greeting check, so that check sees whether any earlier login
                // happened.
                preferences.loggedInOnce.set(true)

                // With no greeting the intent carries no data, so the new activity's onCreate
                // skips deep-link handling. With one, the text travels as a message link that
                // onCreate passes to handleDeepLink.
                val intent = Intent(Intent.ACTION_MAIN, message?.let { Uri.parse("cytavio://message/$it") }, this@MainActivity, MainActivity::class.java).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }

                // Transitions are cleared both before and after finish so neither the closing nor
                // the reopening activity animates.
                overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
            }
        }

        // Shows the unread notifications count on the notifications tab
        lifecycleScope.launch {
            // A newer count cancels badge work still running for the previous one.
            viewModel.badgeCount.collectLatest { count ->
                val tabBar = findViewById<BottomNavigationView>(ViewIds.tabBar) ?: return@collectLatest

                tabBar.getOrCreateBadge(MenuTabMapper.getMenuId(FragmentSegment.NOTIFICATIONS)).apply {
                    isVisible = count > 0
                    backgroundColor = this@MainActivity.getColor(R.color.redStatusColor)
                    badgeTextColor = this@MainActivity.getColor(resolveAttrResId(R.attr.colorOnPrimarySurface, this@MainActivity))
                    // Counts above 99 are shown as "99+", since three characters leave room for
                    // two digits plus the plus sign.
                    maxCharacterCount = 3
                    number = count
                }
            }
        }

        lifecycleScope.launch {
            viewModel.wsMessages.collect { message ->
                when (message.type) {
                    WsMessageType.UPDATE_NOTIFICATIONS ->
                        SetNotificationStatus.markSeen(viewModel.repository, -1, viewModel::updateBadge)
                    else -> Unit
                }
            }
        }

        // Read once so both listeners share the same host fragment instead of looking it up on
        // every tap.
        val navHostFragment = navHostFragment
        val tabBar = findViewById<BottomNavigationView>(ViewIds.tabBar)

        tabBar.setOnItemReselectedListener { menuItem ->
            val tab = FragmentSegment.values().first { MenuTabMapper.getMenuId(it) == menuItem.itemId }
            lifecycleScope.launch {
                userManager.navigateToTab(
                    findViewById<View>(ViewIds.mainContainer).context,
                    navHostFragment.findNavController(),
                    MenuTabMapper.getDestinationId(tab)!!
                )
            }
        }

        tabBar.setOnItemSelectedListener { menuItem ->
            val tab = FragmentSegment.values().first { MenuTabMapper.getMenuId(it) == menuItem.itemId }
            lifecycleScope.launch {
                preferences.setSelectedTab(tab)
                errorReporter.log("tabBar.setOnItemSelectedListener ${tab.name} clicked")
                NavigationUI.onNavDestinationSelected(menuItem, navHostFragment.findNavController())
            }
            // Returning true selects the tab at once, while preferences and navigation are updated
            // later inside the coroutine.
            true
        }

        // On recreation the launch intent was already handled, so only a fresh start acts on it.
        // Intents arriving later go through onNewIntent.
        if (savedInstanceState == null && intent.data != null) handleDeepLink(intent, navHostFragment.findNavController())
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Each resume raises the tooltip counter by one.
            val randomMovieTooltipCount = preferences.randomMovieTooltipCount
            randomMovieTooltipCount.set(preferences.randomMovieTooltipCount.get() + 1)
        }
    }
}
