/*
 * Maps each Theme value to an AppCompatDelegate night-mode constant, with AUTO following the
 * system. The when has no else, so a new Theme entry won't compile until it is mapped.
 */
package app.extension

import androidx.appcompat.app.AppCompatDelegate
import com.cytavio.domain.entities.Theme

fun Theme.toNightModeValue(): Int = when (this) {
    Theme.AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
    Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
}
