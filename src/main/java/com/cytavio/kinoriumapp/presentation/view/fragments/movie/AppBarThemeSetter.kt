/*
 * Applies one of two app bar looks, chosen by the Boolean given to invoke: true paints the host
 * activity's app bar with the theme's primary color and shows the movie title, while false sets a
 * fade drawable and hides the title.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.graphics.drawable.ColorDrawable
import app.extension.createFadeDrawable
import app.navigation.ViewIds
import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Switches the app bar between a solid, titled state and a faded one.
 */
internal class AppBarThemeSetter(private var fragment: MovieFragment): (Boolean) -> Unit {
  override fun invoke(isFullScreen: Boolean) {
    val activity = fragment.activity as? MainActivity
    // Returns quietly when the fragment is detached, is hosted by another activity, or has no
    // support action bar.
    activity ?: return
    val toolbarController = activity.supportActionBar
    toolbarController ?: return
    if(isFullScreen) {
      fragment.activity?.findViewById<AppBarLayout>(ViewIds.appBar)?.let { appBarLayout ->
        val color = fragment.requireContext().getColor(
          resolveThemeAttr(R.attr.colorPrimary, fragment.requireContext())
        )
        appBarLayout.background = ColorDrawable(color)
      }
      toolbarController.setDisplayShowTitleEnabled(true)
      val title = fragment.movie?.title
      // When no movie is loaded yet, the title is set to an empty string rather than null.
      toolbarController.title = title.orEmpty()
    }
    else {
      fragment.activity?.findViewById<AppBarLayout>(ViewIds.appBar)?.let { appBarLayout ->
        appBarLayout.background = fragment.requireContext().createFadeDrawable()
      }
      toolbarController.setDisplayShowTitleEnabled(false)
    }
  }
}
