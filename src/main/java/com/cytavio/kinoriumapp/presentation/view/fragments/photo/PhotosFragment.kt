/*
 * Shows photo categories as tabs, each backed by a PhotosListFragment. The view model is built
 * from the movie id, person id and requested types from the navigation arguments, and its entities
 * decide how many tabs there are and what they are called. onViewCreated sets the action bar
 * title, opens the first enabled tab, makes disabled tabs unclickable and half transparent, and
 * registers PhotosPageChangeCallback.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.photo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.cytavio.kinoriumapp.R
import org.koin.core.parameter.parametersOf
import photo.PhotosFragmentArgs
import photo.PhotosListFragmentArgs
import photo.PhotosPageChangeCallback
import tabs.TabsFragment
import viewmodels.PhotosViewModel

class PhotosFragment : TabsFragment() {
    val args: PhotosFragmentArgs by navArgs()

    /**
     * Receives movieId, personId and the types as a List.
     */
    val viewModel: PhotosViewModel by navActivityGraphViewModels(R.id.navigation_graph) {
        parametersOf(
            args.movieId,
            args.personId,
            args.types.toList()
        )
    }

    override fun offscreenPageLimit(): Int = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(activity as AppCompatActivity) {
            supportActionBar?.apply {
                title = args.title
            }
        }

        viewPager().apply {
            // Opens the first enabled tab, or defaultOffset if none is enabled. Example:
            // [disabled, enabled, enabled] opens index 1.
            setCurrentItem(viewModel.entities.indexOfFirst { it.isEnabled }.takeIf { it != -1 } ?: defaultOffset, false)
            viewModel.entities.forEachIndexed { index, photoTab ->
                tabLayout().getTabAt(index)?.apply {
                    // A disabled tab cannot be tapped and is drawn at half opacity.
                    this.view.isClickable = photoTab.isEnabled
                    this.view.alpha = if (photoTab.isEnabled) 1.0f else 0.5f
                }
            }
            registerOnPageChangeCallback(PhotosPageChangeCallback(this@PhotosFragment))
        }
    }

    override fun tabCount(): Int = viewModel.entities.size

    override fun tabMode(): Int = 0

    override fun tabTitle(position: Int): String = getString(viewModel.entities[position].titleRes)

    override fun createTabFragment(position: Int): Fragment {
        val fragment = PhotosListFragment()
        // Each tab's list gets the screen title, both ids and that tab entity's title.
        fragment.arguments = PhotosListFragmentArgs(args.title, args.movieId, args.personId, viewModel.entities[position].title).toBundle()
        return fragment
    }

    companion object {
        const val defaultOffset = 0
    }
}
