/*
 * Shows a film's photos in a Litho list whose view model is built from the navigation arguments
 * (film id, film user id, type id) plus image bounds taken from the window. The root component
 * starts with no items. The view model's photos data is observed in onViewCreated by a
 * PhotosObserver built on this fragment, and picture clicks go to a PictureClickHandler. The view
 * model is asked to refresh inside the L override.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.photo

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import base.BaseLithoFragment

import com.facebook.litho.Component
import com.cytavio.kinoriumapp.R

import components.PhotosListComponent
import components.PhotosUiService

import observers.PhotosObserver

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import photolist.PhotosListFragmentArgs
import photolist.PictureClickHandler

import photos.PhotosListViewModel

import utils.colorOf
import utils.resolveAttribute
import utils.windowBounds

class PhotosListFragment : BaseLithoFragment() {

    private val navArgs: PhotosListFragmentArgs by navArgs()

    /**
     * One per tab, built with this tab's type. Image bounds are the window width and
     * photo_max_height, with a height of 0 if resources are null.
     */
    val viewModel: PhotosListViewModel by viewModel {
        // The view model's definition reads these parameters by position, so their order must stay
        // film id, film user id, type id, bounds.
        parametersOf(
            navArgs.filmId,
            navArgs.filmUserId,
            navArgs.typeId,
            PhotosListViewModel.ImageBounds(
                windowBounds(requireActivity()).width(),
                requireActivity().resources?.getDimensionPixelSize(R.dimen.photo_max_height) ?: 0
            )
        )
    }
    private val uiService = PhotosUiService()

    override fun L() {
        super.L()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If lithoView is null the background is not set. The colour comes from the theme's
        // colorSurface attribute.
        lithoView?.setBackgroundColor(
            colorOf(requireContext(), resolveAttribute(requireContext(), R.attr.colorSurface))
        )
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and registered again on each new view.
        viewModel.photos.observe(viewLifecycleOwner, PhotosObserver(this))
    }

    override fun createComponent(): Component = createRootComponent()

    /**
     * If lithoView is null, a null context is passed to create. Items start empty.
     */
    private fun createRootComponent(): Component = PhotosListComponent.create(lithoView?.componentContext)
        .items(emptyList())
        .uiService(uiService)
        .onPictureClick(PictureClickHandler(this))
        .build()
}
