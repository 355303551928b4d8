package app.testing

import android.content.pm.ProviderInfo
import api.WsConnection
import app.auth4.UserManager
import com.cytavio.kinoriumapp.App
import com.facebook.internal.FacebookInitProvider
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * App as the tests start it (robolectric.properties). Android creates the manifest's content
 * providers before Application.onCreate; Robolectric 4.18 creates none, so the Facebook SDK's
 * FacebookInitProvider, which starts the SDK, is created here as Android would.
 */
class TestApp : App() {
    override fun onCreate() {
        FacebookInitProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.FacebookInitProvider" })
        super.onCreate()
        loadKoinModules(module { single<CoroutineDispatcher> { io } })
    }

    /**
     * The app's IO dispatcher (ConstantsFactory's Dispatchers.IO, which every UseCase runs on), with
     * the coroutines it runs noted, so that the test's end can wait for them (see [onTerminate]).
     */
    private val io = object : CoroutineDispatcher() {
        val jobs: MutableSet<Job> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            context[Job]?.let { jobs += it }
            Dispatchers.IO.dispatch(context, block)
        }
    }

    /**
     * A process of the app ends with its connection; the tests' JVM outlives each test's App, so at
     * a test's end the App's own network work ends here: the user manager's scope (its collectors
     * and the WebSocket subscriptions they start) and the connection's client, with its WebSocket and
     * the calls still on it. Else they run on into the next tests: a WebSocket left open holds its
     * socket and an OkHttp thread, and work of a finished test reaches the next test's server and
     * Koin (ServiceLocator resolves in the current Koin).
     */
    override fun onTerminate() {
        // A test may have stopped Koin itself.
        val koin = GlobalContext.getOrNull()
        koin?.getOrNull<UserManager>()?.cancel()
        koin?.getOrNull<WsConnection>()?.run {
            session?.cancel()
            client.close()
            client.engine.cancel()
        }
        // The calls just ended fail in their use cases on IO threads, and a use case logs a failure
        // through a logger it resolves in Koin on its first failure (UseCase.kt:35, 107, 140): its
        // coroutines end before super.onTerminate stops Koin, else they throw "KoinApplication has
        // not been started" into a later test (its UncaughtExceptionsBeforeTest).
        // A use case's coroutine does not need the main thread, so it is joined here as it runs.
        runBlocking { withTimeoutOrNull(30_000) { synchronized(io.jobs) { io.jobs.toList() }.joinAll() } }
        super.onTerminate()
    }
}
