package start

import app.testing.StandInServer
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import com.cytavio.kinoriumapp.MainActivity
import com.google.android.material.navigation.NavigationBarView
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.Shadows.shadowOf

/**
 * The start example (README): App and then MainActivity as a user opens the app, under Robolectric
 * against the stand-in server, and what the user sees printed: the visible texts and the selected
 * items of the view tree, and Compose's semantics tree where there is Compose content.
 * Not part of the test suite (surefire excludes it); run it with
 * `mvn -B -o test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(StartExample.Runner::class)
class StartExample {

    @Test
    fun start() {
        // Native graphics: the runtime looks its java.nio classes up once, at the first buffer call; make that
        // call here, on this thread, before the app's threads draw.
        if (nativeGraphics) Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the coroutines of the start (preferences, the tour, the unread count) finish.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val out = StringBuilder("=== ${activity.javaClass.simpleName} (server ${System.getProperty("cytavio.server")})\n")
        print(activity.window.decorView, 0, out)
        println(out)
        if (nativeGraphics) screenshot(activity.window.decorView)
    }

    private val nativeGraphics get() = ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE

    /** Native graphics mode (x86_64 only) draws for real: the first screen as a PNG. */
    private fun screenshot(view: View) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screenshot.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun print(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown) return
        val line = StringBuilder()
        when (view) {
            is Toolbar -> view.title?.let { line.append("toolbar \"").append(it).append('"') }
            is TextView -> if (!view.text.isNullOrEmpty()) line.append('"').append(view.text).append('"')
        }
        if (view is NavigationBarView) {
            val menu = view.menu
            line.append("tabs:")
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                line.append(if (item.itemId == view.selectedItemId) " [${item.title}]" else " ${item.title}")
                view.getBadge(item.itemId)?.takeIf { it.isVisible }?.let { line.append("(${it.number})") }
            }
        }
        if (view is Checkable && view.isChecked) line.append(" (selected)")
        if (line.isNotEmpty()) out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(": ").append(line).append('\n')
        if (view is RootForTest) {
            out.append("  ".repeat(depth)).append("Compose semantics:\n")
            semantics(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1, out)
        }
        if (view is ViewGroup && view !is NavigationBarView) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1, out)
        }
    }

    private fun semantics(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val config = node.config.joinToString { "${it.key.name}=${it.value}" }
        if (config.isNotEmpty()) out.append("  ".repeat(depth)).append(config).append('\n')
        node.children.forEach { semantics(it, depth + 1, out) }
    }

    /** Robolectric's runner, in its native graphics mode on x86_64 (the mode has no Linux Arm library). */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        companion object {
            init {
                if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
        }
    }

    companion object {
        private val server get() = StandInServer.server

        @org.junit.BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @org.junit.AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
