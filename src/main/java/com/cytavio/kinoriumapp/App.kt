/*
 * Application class that starts Koin, Fresco, the Coil image loader and the app locale, and
 * answers the WsConnection session callbacks. Those callbacks supply the stored cookie, request
 * headers, a device string and keys from the native `sign`/`signWs`. They also take back server
 * headers that update the stored locale and user id. Preferences, Logger2, UserManager and
 * BundleDiagnostics resolve lazily through Koin, so none may be read before startKoin in onCreate.
 */
package com.cytavio.kinoriumapp

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.network.NetworkFetcher
import coil3.network.okhttp.asNetworkClient
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.soloader.SoLoader
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import app.model.User
import app.extension.DateFormats
import app.extension.parseUri
import app.extension.locale
import settings.AppConfig
import settings.Language
import settings.LanguageRegistry
import app.display.Logger2
import app.auth4.UserManager
import app.ui3.BundleDiagnostics
import api.WsConnection
import app.di.AppModules
import app.di.ServiceLocator
import app.navigation.ImageCacheProvider
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.Date

open class App : Application(), WsConnection.SessionCallbacks, SingletonImageLoader.Factory {

    // region preferences
    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Preferences>() }
    /**
     * Resolved on first read and then cached. Reading it before startKoin has run makes getKoin
     * throw.
     */
    val preferences: Preferences get() = preferencesLazy.value
    // endregion preferences

    // region modules
    val buildNumber = 13316
    val versionName = "1.66.4"

    private val headersLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Logger2>() }

    override val cookie: String
        get() = preferences.rawUserCookie.value

    /**
     * A null value is stored as an empty string rather than cleared.
     */
    override suspend fun setCookie(value: String?) {
        preferences.rawUserCookie.setValue(value.orEmpty())
    }

    /**
     * Clears Fresco's caches and Coil's disk cache, if one exists, then stores an empty JSON
     * object as the filters.
     */
    override suspend fun setFilters() {
        Fresco.getImagePipeline().clearCaches()
        SingletonImageLoader.get(this).diskCache?.clear()
        preferences.rawFilters.setValue("{}")
    }

    override fun createNewCookieWrapper(cookie: String): String {
        // + -> %20, %2F -> /, %3F -> ?
        val cleanQuery = parseUri(cookie).encodedQuery ?: ""
        // Only the query part is rebuilt, with a leading '?'. For example, query `q=a+b%2Fc` gives
        // `?q=a%20b/c`, and a missing query gives just `?`.
        val n = "?${cleanQuery.replace("+", "%20").replace("%2F", "/").replace("%3F", "?")}"
        // The native result is appended to the unchanged input, so `x?q=a+b` becomes
        // `x?q=a+b&key=<result>`.
        return "$cookie&key=${sign(n)}"
    }

    /**
     * Used only by onServerHeaders, to sync the logged-in user id.
     */
    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<UserManager>() }
    /**
     * The version and build repeat versionName and buildNumber and must change with them. Example:
     * "Cytavio/1.66.4 (com.cytavio.kinoriumapp; build:13316; services:google; Android 14:34)".
     */
    override val deviceId: String
        get() = listOf(
            "Cytavio/1.66.4 (com.cytavio.kinoriumapp",
            "build:13316",
            "services:google",
            "Android ${Build.VERSION.RELEASE}:${Build.VERSION.SDK_INT})",
        ).joinToString(separator = "; ")

    /**
     * Delegates to the native signWs, which throws UnsatisfiedLinkError if `core` failed to load
     * in init.
     */
    override fun createSecret(n: String) = signWs(n)

    private val lifecycleLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<BundleDiagnostics>() }

    // endregion modules

    // region application
    override val context: App get() = this

    /**
     * The list is built fresh on each call, so X-Date carries the time of that call. Language and
     * country come from the stored locale.
     */
    override suspend fun createRequestWrapper(): List<Pair<String, String>> = listOf(
        "X-Date" to DateFormats.formatDateInContext(Date(), context, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
        "X-Client-Language" to preferences.locale().readLocale().language.tag(),
        "X-Client-Country" to preferences.locale().readLocale().country.code(),
        "X-Device" to listOf(Build.MANUFACTURER, Build.DEVICE, Build.MODEL).joinToString("; "),
    )

    override suspend fun onServerHeaders(headers: ArrayList<Pair<String, String>>) {
        // Header names are matched case-insensitively by lowercasing them. A missing header, or a
        // code that LanguageRegistry.fromCode cannot map, falls back to the stored country. Only a
        // mapped value is logged.
        val country = headers
            .firstOrNull { it.first.lowercase() == "x-server-country" }
            ?.let { LanguageRegistry.fromCode(it.second) }
            ?.also { headersLazy.value.event("X-Server-Country", it.toString()) }
            ?: preferences.locale().readLocale().country
        // The header value is compared with each Language tag, ignoring case, and falls back to
        // the stored language in the same way.
        val language = headers
            .firstOrNull { it.first.lowercase() == "x-server-language" }
            ?.let { lang -> Language.entries.find { it.tag().equals(lang.second, true) } }
            ?.also { headersLazy.value.event("X-Server-Language", it.toString()) }
            ?: preferences.locale().readLocale().language
        // The locale is written on every call, even without locale headers, in which case it
        // rewrites the stored values.
        preferences.locale().setValue(AppConfig(country, language))

        // The user id is only synced when the server sent its locale headers
        if (headers.any { it.first.lowercase() == "x-server-country" || it.first.lowercase() == "x-server-language" }) {
            // A missing or non-numeric X-Auth-User gives id 0; for example, "abc" becomes 0.
            val id = headers
                .firstOrNull { it.first.lowercase() == "x-auth-user" }
                ?.second
                ?.toIntOrNull()
                ?: 0
            val userManager = repositoryLazy.value
            if (userManager.userState.value.id != id) {
                // The user is replaced by an empty User that carries only the new id. Repeated
                // headers with the same id cause no update.
                userManager.updateLoginState(User.EMPTY.copy(id = id))
            }
        }
    }

    /**
     * Coil's singleton uses this loader. Images are memory-cached by ImageCacheProvider and
     * disk-cached under cacheDir/image_cache. Uri network loads use the Koin OkHttpClient, which
     * the lambda resolves only when the fetcher needs it.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(this).apply {
            memoryCache(ImageCacheProvider(context))
            diskCache { DiskCache.Builder().directory(this@App.cacheDir.resolve("image_cache")).build() }
            components(ComponentRegistry.Builder().apply {
                add(NetworkFetcher.Factory({ getKoin().get<OkHttpClient>().asNetworkClient() }), Uri::class)
            }.build())
        }.build()
    }

    /**
     * Builds the image loader (newImageLoader) ahead of the first image.
     */
    fun initialize() {
        SingletonImageLoader.get(this)
    }

    override fun onCreate() {
        super.onCreate()

        Fresco.initialize(this)
        try {
            // The IOException is rethrown unchecked, so a failed SoLoader init stops app startup.
            SoLoader.init(this, 0)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        startKoin {
            androidContext(this@App)
            modules(AppModules.AppModule, AppModules.DataModule)
        }
        // Must run after startKoin, because preferences resolves through Koin.
        preferences.preload()
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(preferences.locale().value.locale.toLanguageTag())
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE)
            (connectivityManager as? ConnectivityManager)?.registerDefaultNetworkCallback(
                ServiceLocator.get(WsConnection::class.java).scope,
            )
        }

        val diagnostics = lifecycleLazy.value
        // The diagnostics setup is the last step, so this early return only keeps the lifecycle
        // callbacks from being registered twice.
        if (diagnostics.logger.isLogging) return
        val logger = diagnostics.logger
        logger.isLogging = true
        logger.fragmentLogger?.enabled = true
        diagnostics.application.registerActivityLifecycleCallbacks(diagnostics.logger)
    }

    override fun onTerminate() {
        super.onTerminate()

        val diagnostics = lifecycleLazy.value
        if (diagnostics.logger.isLogging) {
            val logger = diagnostics.logger
            logger.isLogging = false
            logger.savedStates.clear()
            logger.fragmentLogger?.enabled = false
            diagnostics.application.unregisterActivityLifecycleCallbacks(diagnostics.logger)
        }
        // Koin is stopped last, because the diagnostics lookup above still resolves through it.
        stopKoin()
    }
    // endregion application

    private external fun initSign()
    private external fun sign(query: String?): String
    private external fun signWs(query: String?): String

    /**
     * Runs at construction, before onCreate. A load failure is only logged, and later native calls
     * then throw UnsatisfiedLinkError.
     */
    init {
        try {
            System.loadLibrary("core")
            initSign()
        } catch (e: UnsatisfiedLinkError) {
            Log.e("CytavioService", "System.loadLibrary('core')", e)
        }
    }

    companion object {
        /**
         * A quarter of the maximum heap; for example, 512 MiB gives 128 MiB.
         */
        val memoryCacheSize = Runtime.getRuntime().maxMemory().toInt() / 4

        /**
         * Caches the first native result. cpuCores calls the native function directly each time,
         * so its result is not cached.
         */
        val cpuCount by lazy { cpuCores() }

        fun cpuCores(): Int = cpuCount()

        private external fun cpuCount(): Int
    }

    var statusBarHeight = 0
}
