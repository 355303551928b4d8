/*
 * Enum of UI themes, each with a title string resource, plus a helper that lists the themes the
 * running Android version supports.
 */
package com.cytavio.domain.entities

import android.os.Build
import android.os.Parcelable

import androidx.annotation.StringRes

import com.cytavio.kinoriumapp.R

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
enum class Theme(@StringRes val titleRes: Int) : Parcelable {
    AUTO(R.string.ui_theme_auto),
    LIGHT(R.string.ui_theme_light),
    DARK(R.string.ui_theme_dark);

    override fun describeContents() = 0

    companion object {
        /**
         * Builds a new list in declaration order each call. Below Android 10 (API 29, Q) AUTO is
         * skipped, so the result is LIGHT and DARK; from Q on it holds all three themes.
         */
        fun getAvailableThemes(): ArrayList<Theme> {
            val allThemes = values()
            val finallyThemes = arrayListOf<Theme>()
            for (theme in allThemes) {
                if (theme == Theme.AUTO && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    continue
                }
                finallyThemes.add(theme)
            }
            return finallyThemes
        }
    }
}
