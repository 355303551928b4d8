package app.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** The Compose roots in a view tree (each ComposeView's owner). */
fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** A semantics node and all below it. */
fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

/** The texts of a semantics node and all below it. */
fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/**
 * The root semantics nodes of the Compose content in a view tree, laid out first: Robolectric draws no
 * frames, so the layout pass a frame would run (where lists compose their items) is run here, as
 * Compose's test rule does.
 */
fun roots(view: View): List<SemanticsNode> =
    composeRoots(view).map { it.measureAndLayoutForTest(); it.semanticsOwner.unmergedRootSemanticsNode }

/** The first node in the view tree's Compose content that matches. */
fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode = roots(view).flatMap { nodes(it) }.first(match)

/** A node's own texts. */
fun SemanticsNode.ownTexts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** All texts of the view tree's Compose content. */
fun texts(view: View) = roots(view).flatMap { nodes(it) }.flatMap { it.ownTexts() }

/** The node, or the nearest node above it, that has a click action. */
fun clickable(node: SemanticsNode): SemanticsNode =
    if (SemanticsActions.OnClick in node.config) node else clickable(node.parent!!)

/** Clicks the node and runs the main looper. */
fun click(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Runs what is due on Robolectric's main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
