/*
 * Sets fixed flags on x_2.a_2 options, rebuilds a u2_2 from a saved list that must hold at least
 * four entries (extra ones are ignored), and maps an Amplua to its title.
 */
package jaldanix

import app.model.Amplua
import factory.k2_2
import factory.u2_2
import factory.y1_2
import wr.x_2

/**
 * Earlier values of i, j and f are overwritten.
 */
val normalizeUi = { options: x_2.a_2 ->
    options.i = false
    options.j = false
    options.f = true
}

// Each saved entry is either false/null (no value) or the saved form of a k2_2
val restoreStyles = { value: Any? ->
    val list = value as List<Any?>
    val restore = y1_2.i.b
    val first = list[0].let { if (it == false || it == null) null else restore(it) as k2_2? }
    val second = list[1].let { if (it == false || it == null) null else restore(it) as k2_2? }
    val third = list[2].let { if (it == false || it == null) null else restore(it) as k2_2? }
    val fourth = list[3].let { if (it == false || it == null) null else restore(it) as k2_2? }
    u2_2(first, second, third, fourth)
}

/**
 * Returns the title unchanged, without lowercasing.
 */
fun filterDisplayText(): (Amplua) -> String = { it.title }
