package app.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import app.navigation.ViewIds
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R

/** Opens MainActivity on the app's link to movie [id], as a link from outside does, and waits for the movie page. */
fun OpenedActivities.openMoviePage(id: Int): MainActivity {
    val activity = open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/$id"))).get()
    waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.movieFragment }
    return activity
}

/**
 * Lays out the activity's Compose roots (Robolectric draws no frames; as Compose's test rule does) until
 * [found] holds for one, scrolling the roots' lists by [by] px between tries.
 */
fun scrollUntil(activity: Activity, by: Float = 300f, found: (SemanticsNode) -> Boolean) = waitFor {
    composeRoots(activity.window.decorView).any {
        it.measureAndLayoutForTest()
        val root = it.semanticsOwner.unmergedRootSemanticsNode
        found(root).also { done ->
            if (!done) nodes(root).filter { node -> SemanticsActions.ScrollBy in node.config }
                .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, by) }
        }
    }
}

/** Scrolls until a clickable node whose texts hold all of [labels] shows, and clicks it. */
fun scrollToAndClick(activity: Activity, vararg labels: String) {
    var found: SemanticsNode? = null
    scrollUntil(activity) { root ->
        found = nodes(root).firstOrNull { SemanticsActions.OnClick in it.config && texts(it).containsAll(labels.asList()) }
        found != null
    }
    found!!.config[SemanticsActions.OnClick].action?.invoke()
}
