/*
 * Builds the app's single main screen in code and routes incoming intents into it. onCreate
 * configures the Fresco image pipeline once per Application, starts the login, notification and
 * WebSocket flows, then assembles a FrameLayout holding a MotionLayout with the navigation host, a
 * toolbar and a bottom navigation bar. The options menu depends on currentDestinationId and is
 * rebuilt through invalidateOptionsMenu, which the notification, WebSocket and sensor callbacks
 * call. Intents from onCreate and onNewIntent go through handleIntent, which picks search results,
 * notification taps or deep links; resolveDeepLink resolves the links asynchronously in
 * lifecycleScope.
 */
package com.cytavio.kinoriumapp

import android.app.SearchManager
import android.hardware.SensorManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import androidx.navigation.ActionOnlyNavDirections
import api.WsConnection
import app.network.setupClient
import android.app.ActivityManager
import com.facebook.imagepipeline.cache.DefaultBitmapMemoryCacheParamsSupplier
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import com.cytavio.kinoriumapp.domain.interfaces.PersonConvertible
import com.cytavio.kinoriumapp.preferences.Preferences
import app.extension.createButtonColorStateList
import app.extension.dpToPx
import app.extension.getTintedDrawable
import app.extension.openUrl
import app.extension.parseUri
import app.extension.recentSearches
import app.extension.resolveThemeAttr
import app.extension.searchItemAdapter
import app.dialog.runWithContext
import com.cytavio.api.cytavio.WsMessageType
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import com.google.android.material.badge.BadgeDrawable
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model.accessoryTitleRes
import app.model.iconRes
import app.model.menuId
import app.model.Notification
import app.model.NotificationCategory
import app.model.NotificationStatus
import app.model.toBaseMovie
import app.navigation.BaseActivity
import app.navigation.initAppThemeCoroutine
import app.navigation.MainNavigationListener
import app.navigation.MainActivityCallback
import app.navigation.DropDownWidthListener
import app.navigation.MainMenuItemClickListener
import app.navigation.MainNavigationItemListener
import app.navigation.MainWindowInsetsListener
import app.navigation.MovieFragmentAction
import app.navigation.PersonDialogAction
import app.navigation.SearchResultsFragmentAction
import app.navigation.SettingsMenuClickListener
import app.navigation.ViewIds
import app.navigation.WindowInsetsPaddingListener
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.display.Logger2
import tabs.NavigationCategory
import app.ui.tour.OnboardingView
import app.ui3.DeepLinkResolver
import app.parcel.ParcelableBridge
import app.ui3.SearchSuggestionAdapter
import app.ui3.SensorController
import app.model.Nomination
import app.auth4.UserManager
import app.viewmodel.NotificationListViewModel
import segment.FragmentSegment

/** The Application whose Fresco pipeline already carries MainActivity's config. */
private var frescoConfiguredFor: Any? = null

/**
 * Collaborators are pulled from Koin lazily, so none is created before onCreate has called
 * super.onCreate; all coroutines here run in lifecycleScope and stop when the activity is
 * destroyed.
 */
class MainActivity : BaseActivity() {

    /**
     * Read by onCreateOptionsMenu to choose the action items; setting it does not rebuild the menu
     * by itself, so a change only shows after invalidateOptionsMenu.
     */
    var currentDestinationId: Int? = null

    private val deepLinkResolverHolder by lazy { get<DeepLinkResolver>() }
    private val viewModelHolder by lazy { get<UserManager>() }
    /**
     * No synchronization is used, which holds because every access shown happens on the main
     * thread, either directly or from lifecycleScope coroutines.
     */
    private val searchViewModelHolder by lazy(LazyThreadSafetyMode.NONE) { getViewModel<NotificationListViewModel>() }
    private val preferencesHolder by lazy { get<Preferences>() }
    private val errorReporterHolder by lazy { get<Logger2>() }
    /**
     * The SensorController receives the system SensorManager as a Koin parameter; onResume starts
     * it and onPause stops it.
     */
    private val sensorHolder by lazy { get<SensorController> { parametersOf(getSystemService(SensorManager::class.java)) } }
    private val dependencyHolder by lazy { get<Nomination>() }

    private val startTime = Date().time
    private val toolbarStateHolder by lazy { get<WsConnection>() }
    /**
     * Kept as a Lazy object rather than a delegate, so callers read it through value.
     */
    val appHolder = lazy { get<App>() }


    /**
     * Only movieFragment is a top-level destination, so the toolbar shows an Up arrow on every
     * other screen; onSupportNavigateUp uses the same configuration.
     */
    private val appBarConfigurationHolder by lazy {
        AppBarConfiguration(setOf(
            R.id.movieFragment,
        ))
    }


    /**
     * Order matters: the splash screen must be installed before super.onCreate, the view tree is
     * built and set before the nav host fragment is committed, and the toolbar and nav controller
     * are wired only after that commit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        // Must run before super.onCreate so the splash theme can hand over to the app theme.
        installSplashScreen()
        super.onCreate(savedInstanceState)


        // The pipeline is built once per process; recreated activities reuse it.
        if (frescoConfiguredFor !== application) {
            // The check compares by identity, so a recreated activity in the same process skips
            // the block and Fresco.initialize is not called a second time.
            frescoConfiguredFor = application
            // setupClient is applied, through an OkHttp-backed pipeline, only below API 25 (N_MR1).
            // Newer versions use Fresco's own builder.
            val factory =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    // The OkHttp client is configured by setupClient with this activity as context
                    // before being handed to the pipeline factory.
                    OkHttpImagePipelineConfigFactory.newBuilder(applicationContext, OkHttpClient.Builder().apply { setupClient(this@MainActivity) }.build())
                } else {
                    ImagePipelineConfig.newBuilder(applicationContext)
                }

            // Both branches share the same memory cache, sized from ActivityManager, a disk cache
            // named fresco_cache under cacheDir, and downsampling of decoded images.
            val config = factory
                .setBitmapMemoryCacheParamsSupplier(DefaultBitmapMemoryCacheParamsSupplier(getSystemService(ActivityManager::class.java)))
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(applicationContext).setBaseDirectoryPath(cacheDir).setBaseDirectoryName("fresco_cache").build())
                .setDownsampleEnabled(true)
                .build()

            // Инициализация Fresco
            Fresco.initialize(applicationContext, config)
        }


        // The stored theme (the settings page's choice) becomes the default night mode.
        lifecycleScope.launch { initAppThemeCoroutine() }

        lifecycleScope.launch {
            errorReporterHolder.initialize()
        }

        lifecycleScope.launch {
            appHolder.value.initialize()
        }

        // Starts following the user: the login state from the repository and, once logged in,
        // the WebSocket events.
        viewModelHolder.start(lifecycleScope, errorReporterHolder)

        // Resets the WsConnection held by toolbarStateHolder each time the activity is created,
        // including after recreate.
        toolbarStateHolder.reset()

        lifecycleScope.launch {
            // stateIn makes the flow emit its current value first, and drop(1) discards that
            // value, so only a later change of login state triggers recreate; StateFlow also
            // suppresses repeats of the same value.
            viewModelHolder.loggedInFlow.stateIn(this).drop(1).collect { recreate() }
        }

        // Restart the activity once the user logs in; newly registered users get a greeting
        lifecycleScope.launch {
            viewModelHolder.loginEvents.collect { isRegistration ->
                val message = if (isRegistration && !preferencesHolder.loggedInOnce.readValue()) getString(R.string.registration_alert_hello_matrix) else null

                // Set after reading, so the registration greeting appears only while loggedInOnce
                // was still false; every later login finds it true.
                preferencesHolder.loggedInOnce.setValue(true)

                // With no greeting the intent carries no data, so the new activity's onCreate
                // skips deep-link handling. With one, the text travels as a message link that
                // onCreate passes to handleIntent.
                val intent = Intent(Intent.ACTION_MAIN, message?.let { Uri.parse("cytavio://message/$it") }, this@MainActivity, MainActivity::class.java).apply {
                    // The launcher category and ACTION_MAIN make the restarted activity take the
                    // ACTION_MAIN branch of handleIntent.
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }

                // Transitions are turned off both before and after finish, and the intent carries
                // FLAG_ACTIVITY_NO_ANIMATION, so the restart shows no visible animation.
                overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                overridePendingTransition(0, 0)
                // Starting after finish replaces this instance with a fresh one whose onCreate
                // rebuilds every view and subscription for the new login state.
                startActivity(intent)
            }
        }

        // Shows the unread notifications count on the notifications tab
        lifecycleScope.launch {
            // collectLatest cancels an unfinished update when a newer count arrives, so only the
            // latest count is drawn.
            searchViewModelHolder.badgeState.collectLatest { count ->
                invalidateOptionsMenu()
                // If the bar is not yet in the view tree, this emission is skipped; the next count
                // will try again.
                val tabBar = findViewById<BottomNavigationView>(ViewIds.bottomNavigation) ?: return@collectLatest

                // getOrCreateBadge reuses the existing badge for the notification item, so
                // repeated counts update one badge instead of stacking new ones.
                tabBar.getOrCreateBadge(FragmentSegment.NOTIFICATION.menuId).apply {
                    isVisible = count > 0
                    backgroundColor = this@MainActivity.getColor(R.color.redStatusColor)
                    badgeTextColor = this@MainActivity.getColor(resolveThemeAttr(R.attr.colorOnPrimarySurface, this@MainActivity))
                    // With three characters the badge shows numbers up to 99 and larger values as
                    // 99+, so a count of 150 is drawn as 99+.
                    maxCharacterCount = 3
                    number = count
                }
            }
        }

        lifecycleScope.launch {
            val viewModel = searchViewModelHolder
            // Loads the notification list once at startup so the badge has a count before any
            // WebSocket event arrives.
            viewModel.updateBadge(viewModel.useCaseGetList.getResult { it.getNotificationList(false) })
        }

        lifecycleScope.launch {
            // Every WebSocket message rebuilds the options menu; only UPDATE_NOTIFICATIONS also
            // changes the badge.
            viewModelHolder.eventChannel.collect { message ->
                invalidateOptionsMenu()
                when (message.type) {
                    WsMessageType.UPDATE_NOTIFICATIONS -> {
                        val viewModel = searchViewModelHolder
                        // updateBadge is passed as the callback, so the badge is refreshed from
                        // the result of markSeen.
                        viewModel.setNotificationStatus.markSeen(-1, viewModel::updateBadge)
                    }
                    else -> Unit
                }
            }
        }

        // Создаем базовую структуру
        val layout = FrameLayout(this)
        // The root id lets resolveDeepLink find this layout and use its context to show a message.
        layout.id = ViewIds.root


        // The MotionLayout is the ConstraintLayout that holds the fragment container, the app bar
        // and the bottom navigation.
        val constraintLayout = MotionLayout(this).apply {
            id = ViewIds.motionLayout
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            setBackgroundColor(getColor(resolveThemeAttr(R.attr.colorCustomBackground1, this@MainActivity)))
        }


        // clipToPadding is off so content can scroll into the padding that
        // WindowInsetsPaddingListener adds for the system bars.
        val fragmentContainer = FragmentContainerView(this).apply {
            id = ViewIds.navHostContainer
            setClipToPadding(false)
        }
        // Added first, so it sits under the app bar and the bottom navigation, which are added
        // later and drawn on top of it.
        constraintLayout.addView(fragmentContainer, ConstraintLayout.LayoutParams(-1, -1))


        val appBarLayout = AppBarLayout(this@MainActivity).apply {
            id = ViewIds.appBar
            elevation = 0f

            outlineProvider = null
            stateListAnimator = null
        }

        val toolbar = Toolbar(this@MainActivity).apply {
            id = ViewIds.toolbar
            setBackgroundColor(getColor(R.color.transparent))
            setTitleTextColor(getColor(R.color.white))
        }
        appBarLayout.addView(toolbar, AppBarLayout.LayoutParams(-2, -2))
        constraintLayout.addView(appBarLayout, ConstraintLayout.LayoutParams(-1, -2))


        // clone copies the constraints of children already added, so it must come after the app
        // bar is added; applyTo then pins the app bar to the top of the parent.
        val appBarLayoutParams = ConstraintSet().apply {
            clone(constraintLayout)
            connect(ViewIds.appBar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            applyTo(constraintLayout)
        }


        val bottomNavigationView = BottomNavigationView(this@MainActivity).apply {
            id = ViewIds.bottomNavigation
            setBackgroundColor(getColor(resolveThemeAttr(R.attr.colorCustomBackground4, this@MainActivity)))
            // Устанавливаем цвет иконок
            itemIconTintList = createButtonColorStateList(this@MainActivity, resolveThemeAttr(R.attr.colorCustomText1, this@MainActivity), R.color.blueStatusColor, resolveThemeAttr(R.attr.colorCustomText4, this@MainActivity))
            // Устанавливаем цвет текста
            itemTextColor = createButtonColorStateList(this@MainActivity, resolveThemeAttr(R.attr.colorCustomText1, this@MainActivity), R.color.blueStatusColor, resolveThemeAttr(R.attr.colorCustomText4, this@MainActivity))
        }
        constraintLayout.addView(bottomNavigationView, ConstraintLayout.LayoutParams(-1, -2))


        // A second clone is needed because the bottom navigation was added after the first set was
        // applied; it is pinned to the parent bottom.
        val bottomNavigationParams = ConstraintSet().apply {
            clone(constraintLayout)
            connect(ViewIds.bottomNavigation, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(constraintLayout)
        }


        // The FrameLayout root lets the onboarding view be stacked over the whole MotionLayout
        // later.
        layout.addView(constraintLayout)

        // The preference is read asynchronously, so the onboarding view may be added after
        // setContentView; as a later FrameLayout child it covers the main content.
        lifecycleScope.launch {
            val authTourViewedFlow = preferencesHolder.authTourViewed
            val authTourViewed = authTourViewedFlow.readValue()

            if (!authTourViewed) {
                val onboardingView = OnboardingView(this@MainActivity)
                layout.addView(onboardingView)
            }
        }

        // Устанавливаем созданный layout как contentView
        setContentView(layout)

        // Настройка режима клавиатуры
        window.run {
            // With ADJUST_NOTHING the window neither resizes nor pans when the keyboard opens, so
            // the bottom navigation does not move up with it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        }

        // Размещаем содержимое под системными панелями
        findViewById<MotionLayout>(ViewIds.motionLayout)?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Настройка BottomNavigationView после его создания
        val mainGraphId = R.navigation.navigation_graph
        // The host fragment is created here but only gets a NavController once the transaction
        // below is committed.
        val navHostFragment = NavHostFragment.create(mainGraphId)

        bottomNavigationView.run {
            // Добавляем пункты меню, используя enum NavigationCategory и его методы
            for ((index, category) in NavigationCategory.values().withIndex()) {
                // Each item's order is its enum index, so getItem(index) in the next lines returns
                // the item just added; for example the third category gets order 2 and is item 2.
                menu.add(0, category.segment.menuId, index, when (category) {
                    NavigationCategory.TAB_LISTS -> R.string.movie_lists_title
                    NavigationCategory.TAB_FEED -> R.string.title_feed
                    NavigationCategory.TAB_PATHS -> R.string.title_navigator
                    NavigationCategory.TAB_NOTIFICATION -> R.string.notifications_title
                    NavigationCategory.TAB_PROFILE -> R.string.title_profile
                })
                // The icon comes from the category's segment, the same segment whose menuId keys
                // the item and the notification badge.
                menu.getItem(index).setIcon(category.segment.iconRes)

                // Устанавливаем слушатель клика для пункта меню
                if (category.segment.accessoryTitleRes != null) {
                    // Only segments with an accessory title get their own click listener; the
                    // others rely on the bar's listeners.
                    menu.getItem(index).setOnMenuItemClickListener(MainMenuItemClickListener(this@MainActivity, navHostFragment, category.segment))

                }
            }

            // Устанавливаем фрагмент
            supportFragmentManager.run {
                beginTransaction().run {
                    replace(ViewIds.navHostContainer, navHostFragment, null)
                    setPrimaryNavigationFragment(navHostFragment)
                    // commitNow runs the transaction immediately, so navHostFragment.navController
                    // can be read right after without waiting for a later frame.
                    commitNow()
                }
            }

            // Настройка навигации
            val navController = navHostFragment.navController
            // setupWithNavController keeps the selected tab in sync with destinations; the item
            // selection listener set next replaces the one it installed, so tab clicks go to
            // MainNavigationItemListener.
            setupWithNavController(navController)

            // Добавляем listener для кликов по элементам навигации
            bottomNavigationView.setOnItemSelectedListener(
                MainNavigationItemListener(this@MainActivity, navHostFragment)
            )

            // Добавляем listener для повторных кликов по элементам навигации
            bottomNavigationView.setOnItemReselectedListener(
                MainActivityCallback(this@MainActivity, navHostFragment)
            )
        }

        // Устанавливаем режим обработки клавиатуры
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL)


        val supportToolbar = findViewById<Toolbar>(ViewIds.toolbar)

        setSupportActionBar(supportToolbar)

        // Настройка Navigation Component и кнопки "Назад" для навигации по стеку
        supportToolbar.setupWithNavController(navHostFragment.navController, appBarConfigurationHolder)

        // Обработка insets для edge-to-edge дизайна
        supportToolbar.setOnApplyWindowInsetsListener(MainWindowInsetsListener(this@MainActivity))

        // Обработка WindowInsets для контейнера фрагментов
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(ViewIds.navHostContainer), WindowInsetsPaddingListener(this@MainActivity))


        // This is the same NavController as navHostFragment.navController, obtained through the
        // fragment extension.
        val navController = navHostFragment.findNavController()

        // Добавляем обработчик смены экрана
        navController.addOnDestinationChangedListener(MainNavigationListener(this@MainActivity))



        // Обработка intent при создании активности
        if (intent?.extras != null || intent?.data != null) {
            // A plain launch carries neither extras nor data and is not handled, while the restart
            // intent with a greeting message has data and reaches handleIntent.
            handleIntent(intent, navController)
        }
    }


    /**
     * A search action is added only on the listed destinations, and share or settings actions on
     * user screens and two tabs; any other destination gets an empty menu while true still keeps
     * it shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // Добавляем иконку поиска
        when (currentDestinationId) {
            // The tabs and the news, soundtrack and trivia screens tint the search icon with
            // white50, while the movie, person and user screens use the theme's colorOnPrimary.
            R.id.moviesSegmentedTab, R.id.feedSegmentedTab, R.id.navigatorSegmentedTab,
            R.id.newsFragment, R.id.soundtrackFragment, R.id.triviaFragment -> {
                val searchItem = menu.add(R.string.search_title)
                    .setIcon(getTintedDrawable(this@MainActivity, R.drawable.ic_search, R.color.white50))
                setupSearchView(searchItem, menu)
            }

            R.id.movieFragment -> {
                val searchItem = menu.add(R.string.search_title)
                    .setIcon(getTintedDrawable(this@MainActivity, R.drawable.ic_search, resolveThemeAttr(R.attr.colorOnPrimary, this@MainActivity)))
                setupSearchView(searchItem, menu)
            }

            R.id.personFragment -> {
                val searchItem = menu.add(R.string.search_title)
                    .setIcon(getTintedDrawable(this@MainActivity, R.drawable.ic_search, resolveThemeAttr(R.attr.colorOnPrimary, this@MainActivity)))
                setupSearchView(searchItem, menu)
            }
            R.id.userFragment -> {
                val searchItem = menu.add(R.string.search_title)
                    .setIcon(getTintedDrawable(this@MainActivity, R.drawable.ic_search, resolveThemeAttr(R.attr.colorOnPrimary, this@MainActivity)))
                setupSearchView(searchItem, menu)
            }
            R.id.myUserFragment -> {
                val searchItem = menu.add(R.string.search_title)
                    .setIcon(getTintedDrawable(this@MainActivity, R.drawable.ic_search, resolveThemeAttr(R.attr.colorOnPrimary, this@MainActivity)))
                setupSearchView(searchItem, menu)
            }
        }

        // Добавляем кнопки "Поделиться" и настроек
        when (currentDestinationId) {
            // Another user's profile gets only Share; the user's own profile below adds settings
            // as well.
            R.id.userFragment -> {
                menu.add(R.string.placeholder_share)
                    .setIcon(R.drawable.ic_share).setShowAsAction(10)
            }

            R.id.myUserFragment -> {
                // Добавляем кнопку "Поделиться"
                menu.add(R.string.placeholder_share)
                    .setIcon(R.drawable.ic_share).setShowAsAction(10)

                // Добавляем кнопку настроек
                menu.add(R.string.settings_title)
                    .setIcon(getTintedDrawable(this@MainActivity, R.drawable.ic_settings_cog, resolveThemeAttr(R.attr.colorOnPrimary, this@MainActivity)))
                    .apply { setShowAsAction(10) }
                    .setOnMenuItemClickListener(SettingsMenuClickListener(this@MainActivity))
            }

            R.id.moviesSegmentedTab -> {
                // Добавляем кнопку настроек
                menu.add(R.string.settings_title)
                    .setIcon(
                        getTintedDrawable(
                            this@MainActivity,
                            R.drawable.ic_settings_cog,
                            R.color.white50
                        )
                    )
                    .apply { setShowAsAction(10) }
                    .setOnMenuItemClickListener(SettingsMenuClickListener(this@MainActivity))
            }

            R.id.feedSegmentedTab -> {
                // Добавляем кнопку настроек
                menu.add(R.string.settings_title)
                    .setIcon(
                        getTintedDrawable(
                            this@MainActivity,
                            R.drawable.ic_settings_cog,
                            R.color.white50
                        )
                    )
                    .apply { setShowAsAction(10) }
                    .setOnMenuItemClickListener(SettingsMenuClickListener(this@MainActivity))
            }
        }

        // Returning true is required for the menu built above to be displayed.
        return true
    }

    /**
     * Each call creates a new SearchView and new local state, so the saved query and hidden items
     * last only as long as the current menu.
     */
    private fun setupSearchView(searchItem: MenuItem, menu: Menu) {
        // Получаем SearchManager и информацию о searchable activity
        val searchManager = getSystemService(SEARCH_SERVICE) as android.app.SearchManager
        // Uses the searchable configuration declared for MainActivity itself, so submitted queries
        // come back to this activity as SEARCH intents.
        val searchableInfo = searchManager.getSearchableInfo(
            ComponentName(
                applicationContext,
                MainActivity::class.java
            )
        )

        // Настраиваем SearchView для работы в ActionBar
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW or
                                 MenuItem.SHOW_AS_ACTION_ALWAYS)

        // The SearchView's id lets other code find it by ViewIds.searchView.
        val searchView = SearchView(this@MainActivity).apply {
            id = ViewIds.searchView
            // Делаем background закругленным и с цветом colorSurface
            background = GradientDrawable().run {
                setColor(this@MainActivity.getColor(resolveThemeAttr(R.attr.colorSurface, this@MainActivity)))
                cornerRadius = dpToPx(4, this@MainActivity).toFloat()
                this
            }

            // Добавляем elevation для тени
            elevation = dpToPx(2, this@MainActivity).toFloat()
            setSearchableInfo(searchableInfo)
            // The suggestion adapter receives the view and the searchable info, so suggestions
            // follow the same searchable configuration.
            suggestionsAdapter = SearchSuggestionAdapter(this@MainActivity, this, searchableInfo)
        }

        searchItem.actionView = searchView
        // The suggestion drop-down keeps its anchor's width, 5dp below it, after every layout.
        searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)?.let { text ->
            searchView.findViewById<View>(text.dropDownAnchor)?.addOnLayoutChangeListener(DropDownWidthListener(text, this))
        }

        // Пункты меню, скрытые на время поиска
        val hiddenItems = emptyList<MenuItem>().toMutableList()
        // Holds the text typed before the last collapse so the next expand can restore it.
        var lastQuery: CharSequence? = null

        // Expanding hides every other visible item and the bottom navigation; collapsing shows
        // again exactly the items it hid, so items that were already hidden stay hidden.
        val listener = object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Saved before the view collapses, so the query survives until the next expand.
                lastQuery = (searchItem.actionView as SearchView).query
                hiddenItems.forEach { it.isVisible = true }
                hiddenItems.clear()

                // Возвращаем нижнее меню при закрытии поиска
                findViewById<View>(ViewIds.bottomNavigation).visibility = View.VISIBLE

                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Скрываем остальные пункты меню
                for (index in 0 until menu.size()) {
                    val other = menu.getItem(index)
                    // Only items visible at this moment are recorded, which keeps collapse from
                    // revealing items that other code had hidden.
                    if (other != searchItem && other.isVisible) {
                        other.isVisible = false
                        hiddenItems.add(other)
                    }
                }

                // Скрываем нижнее меню при открытии поиска
                findViewById<View>(ViewIds.bottomNavigation).visibility = View.GONE

                // Try to restore previous search query
                lastQuery?.let { (searchItem.actionView as SearchView).setQuery(it, false) }
                return true
            }
        }
        searchItem.setOnActionExpandListener(listener)
    }

    /**
     * Stopping the sensor here pairs with start in onResume so it runs only while the activity is
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()
        sensorHolder.stop()
    }

    /**
     * Each sensor callback rebuilds the options menu.
     */
    override fun onResume() {
        super.onResume()
        sensorHolder.start { invalidateOptionsMenu() }
        lifecycleScope.launch {
            val randomMovieTooltipCount = preferencesHolder.randomMovieTooltipCount
            // The tooltip counter grows by one on every resume, for example from 3 to 4, whatever
            // screen is shown.
            randomMovieTooltipCount.setValue(preferencesHolder.randomMovieTooltipCount.readValue() + 1)
        }
    }

    /**
     * Uses the same top-level set as the toolbar, so Up on movieFragment does nothing and
     * elsewhere pops the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(ViewIds.navHostContainer)
        val appBarConfiguration = appBarConfigurationHolder
        return navController.navigateUp(appBarConfiguration)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent return this one rather than the
        // intent the activity was created with.
        setIntent(intent)

        handleIntent(intent, findNavController(ViewIds.navHostContainer))
    }

    /**
     * Prepends the result, so the list stays newest first; an item already present is not removed
     * and can appear twice.
     */
    internal suspend fun updateSearchResults(result: ParcelableBridge) {
        try {
            // Добавляем результат в начало списка (сохраняем порядок от новых к старым)
            preferencesHolder.recentSearches.setValue(listOf(result) + preferencesHolder.recentSearches.read())
        } catch (e: Throwable) {
            // If prepending fails, the code falls back in steps: write back the list as read, then
            // a list holding only the new result, then an empty list, reporting the error at each
            // step.
            try {
                preferencesHolder.recentSearches.setValue(preferencesHolder.recentSearches.read())
                errorReporterHolder.exception(NotImplementedError("updateSearchResults stage 1 fail: $result ${preferencesHolder.recentSearches} $e"))
            } catch (stage1Error: Throwable) {
                try {
                    preferencesHolder.recentSearches.setValue(listOf(result))
                    errorReporterHolder.exception(NotImplementedError("updateSearchResults stage 2 fail: $result ${preferencesHolder.recentSearches} $stage1Error"))
                } catch (stage2Error: Throwable) {
                    preferencesHolder.recentSearches.setValue(emptyList())
                    errorReporterHolder.exception(NotImplementedError("updateSearchResults stage 3 fail: $result ${preferencesHolder.recentSearches} $stage2Error"))
                }
            }
        }
    }

    /**
     * Runs asynchronously, so navigation triggered here can happen after handleIntent has returned
     * and after a navigation it already performed.
     */
    private fun resolveDeepLink(intent: Intent, navController: NavController) {
        lifecycleScope.launch {
            // Resolution runs in a coroutine, so it may finish after handleIntent has returned.
            // A link shared as text wins over the subject, which wins over the intent data
            val intentData = parseUri(intent.getStringExtra(Intent.EXTRA_TEXT) ?: "").run {
                // Parsed values are compared with Uri.EMPTY; when the text gives EMPTY the subject
                // is tried, and when both do, intent.data is used, which may be null.
                if (this == Uri.EMPTY) {
                    val subject = parseUri(intent.getStringExtra(Intent.EXTRA_SUBJECT) ?: "")
                    when (subject) {
                        Uri.EMPTY -> intent.data
                        else -> intent.getStringExtra(Intent.EXTRA_SUBJECT)?.let { parseUri(it) }
                    }
                } else intent.getStringExtra(Intent.EXTRA_TEXT)?.let { parseUri(it) }
            }
            // The when covers every NavTarget the resolver returns; Empty and the export redirect
            // do nothing.
            when (val action = deepLinkResolverHolder.resolve(intentData)) {
                is DeepLinkResolver.NavTarget.Oauth -> {
                    // The current destination is popped before AuthActivity opens, so returning
                    // from authorization does not show that screen again.
                    navController.popBackStack()
                    startActivity(Intent(this@MainActivity, AuthActivity::class.java).setData(action.uri))
                }
                is DeepLinkResolver.NavTarget.NavDestination ->
                    navController.navigate(action.action)
                is DeepLinkResolver.NavTarget.Message ->
                    findViewById<View>(ViewIds.root).context.runWithContext(action.message)
                is DeepLinkResolver.NavTarget.Redirect -> {
                    // The action query parameter chooses the route; auth and any unknown value,
                    // including a missing one, both open AuthActivity with the same uri.
                    when (action.uri.getQueryParameter("action")) {
                        "auth" -> {
                            navController.popBackStack()
                            startActivity(Intent(this@MainActivity, AuthActivity::class.java).setData(action.uri))
                        }
                        "search_friends" -> navController.navigate(ActionOnlyNavDirections(R.id.action_global_settingsFragment))
                        "export" -> Unit
                        else -> {
                            navController.popBackStack()
                            startActivity(Intent(this@MainActivity, AuthActivity::class.java).setData(action.uri))
                        }
                    }
                }
                is DeepLinkResolver.NavTarget.Uri ->
                    openUrl(this@MainActivity, action.uri, false)
                DeepLinkResolver.NavTarget.Empty -> Unit
            }
        }
    }

    /**
     * Only VIEW, SEND, SEARCH and MAIN intents are handled; other actions are ignored.
     */
    private fun handleIntent(intent: Intent, navController: NavController) {
        val action = intent.action

        when (action) {
            Intent.ACTION_VIEW -> {
                // Try to parse the intent extra data
                val y = try {
                    // The extra is read under the key SearchManager uses for suggestion data;
                    // parsing errors are reported and give null, so the intent still falls through
                    // to deep-link resolution.
                    Preferences.searchItemAdapter().fromJson(
                        intent.getStringExtra("intent_extra_data_key") ?: ""
                    )
                } catch (e: Throwable) {
                    errorReporterHolder.exception(e)
                    null
                }

                // Movie and person suggestions open their screen and are saved to recent searches;
                // any other value, including null, only continues to resolveDeepLink.
                when (y) {
                    is MovieListItem -> {
                        val entity = y.toBaseMovie()
                        navController.navigate(MovieFragmentAction(entity, ""))
                        lifecycleScope.launch { updateSearchResults(y) }
                    }
                    is PersonListItem -> {
                        navController.navigate(PersonDialogAction(y as PersonConvertible))
                        lifecycleScope.launch { updateSearchResults(y) }
                    }
                    else -> {
                    }
                }

                // Runs even after a suggestion opened a screen, so a VIEW intent with a link
                // navigates a second time.
                resolveDeepLink(intent, navController)
            }
            Intent.ACTION_SEND -> {
                resolveDeepLink(intent, navController)
            }

            "android.intent.action.SEARCH" -> {
                val query2 = intent.getCharSequenceExtra(SearchManager.QUERY)
                // Queries shorter than two characters after trimming are ignored, so " a " does
                // nothing while " ab " opens search results for " ab ".
                if (query2 != null && TextUtils.getTrimmedLength(query2) >= 2) {
                    navController.navigate(SearchResultsFragmentAction(query2.toString()))
                }
            }

            // A notification tap is recognised only from its extras; without a complete set the
            // intent is treated as a deep link.
            Intent.ACTION_MAIN -> {
                // Уведомление
                var notification: Notification? = null
                val extra = intent.extras

                if (extra != null) {
                    val id = extra.getString("notification_id")
                    if (id != null) {
                        // A non-numeric id such as "abc" gives null and skips the notification, as
                        // does a missing or non-numeric timestamp or a missing url; image and
                        // poster may be absent.
                        val intId = id.toIntOrNull()
                        if (intId != null) {
                            val image = extra.getString("image")?.let { UriTemplate(it) }
                            val poster = extra.getString("poster")?.let { UriTemplate(it) }
                            val timestamp = extra.getString("timestamp")?.toLongOrNull()
                            if (timestamp != null) {
                                // The timestamp is in seconds and Date expects milliseconds, so a
                                // value of 5 becomes 5000.
                                val date = Date(timestamp * 1000)
                                val url = extra.getString("url")?.let { Uri.parse(it) }
                                if (url != null) {
                                    notification = Notification(
                                        intId,
                                        image,
                                        poster,
                                        NotificationStatus.UNSEEN,
                                        date,
                                        url,
                                        "",
                                        NotificationCategory.UNKNOWN
                                    )
                                }
                            }
                        }
                    }
                }
                // The notification is passed with UNSEEN status and UNKNOWN category, leaving the
                // click handling to the view model.
                if (notification != null) {
                    // Обрабатываем нажатие на уведомление через ViewModel
                    searchViewModelHolder.onNotificationClick(notification, navController)
                    // Returning here keeps a notification tap from also going through deep-link
                    // resolution.
                    return
                }
                // Reached for a MAIN intent without a complete notification, such as the restart
                // intent whose data holds a message link.
                resolveDeepLink(intent, navController)
            }
        }
    }

}
