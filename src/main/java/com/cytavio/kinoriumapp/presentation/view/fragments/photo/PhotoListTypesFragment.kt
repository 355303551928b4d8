/*
 * Shows the photo type list for an entity. The ListHolder view model is built from the whole
 * navigation argument set, and the screen gets a spec of window width and maximum photo height,
 * the nav controller and this fragment as navigator.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.photo

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragments.compose.BaseComposeFragment
import com.cytavio.kinoriumapp.R
import androidx.window.layout.WindowMetricsCalculator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.gallery2.PhotoListTypesFragmentArgs
import org.koin.core.parameter.parametersOf
import app.photos.ListHolder
import app.photos.PhotosListLoader
import app.gallery.PhotoListTypesScreen

class PhotoListTypesFragment : BaseComposeFragment() {
    /**
     * This is declared before navArgs, which works because both delegates are lazy and navArgs is
     * first read when the view model is created.
     */
    private val viewModel: ListHolder by viewModel { parametersOf(navArgs) }

    private val navArgs by navArgs<PhotoListTypesFragmentArgs>()

    @Composable
    override fun renderContent() {
        val screenSpec = PhotosListLoader.ScreenSpec(
            width = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds.width(),
            photoHeight = resources.getDimensionPixelSize(R.dimen.photo_max_height)
        )
        PhotoListTypesScreen(
            viewModel = viewModel,
            specs = screenSpec,
            navController = findNavController(),
            navigator = this
        )
    }
}
