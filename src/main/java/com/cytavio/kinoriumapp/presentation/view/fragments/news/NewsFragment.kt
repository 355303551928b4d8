/*
 * Shows a paged news list for the entity type passed in navigation arguments. The view model is
 * created lazily, on first use in renderContent. It is stored in the current back-stack entry's
 * view model store under a key built from its parameters, so entries with different entity types
 * get separate instances. onViewCreated sets the action bar title from the same argument. The list
 * screen gets the paging flow, a navigation callback, and the view model's invalidate as its retry
 * action.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.news

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytavio.kinoriumapp.MainActivity
import app.fragments.compose.BaseComposeFragment
import app.newslist.NewsListScreen
import newsui.NewsFragmentArgs
import app.eventlist.ViewModelFactory2
import org.koin.core.parameter.parametersOf
import app.viewmodel.NewsViewModel

class NewsFragment : BaseComposeFragment() {
    val args: NewsFragmentArgs by navArgs()
    /**
     * Lazy, so navArgs and the nav controller are read only when the screen first renders.
     */
    private val viewModel: NewsViewModel by lazy {
        // This is a function so the factory and the key both read args.entityType.
        val parameters = { parametersOf(args.entityType) }
        val provider = ViewModelProvider(
            findNavController().currentBackStackEntry!!.viewModelStore,
            ViewModelFactory2(parameters),
            CreationExtras.Empty
        )
        // the key keeps view models created with different parameters apart
        val key: String? = NewsViewModel::class.java.name + ":" +
                parameters().values.joinToString("-") { it.toString() }
        // With one item, the key is the class name, a colon and args.entityType.toString().
        if (key != null) provider[key, NewsViewModel::class] else provider[NewsViewModel::class]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.supportActionBar?.title =
            args.entityType.title
    }

    @Composable
    override fun renderContent() {
        NewsListScreen(
            pagingData = viewModel.pagingFlow,
            goToNewObjectDetails = { directions: NavDirections -> findNavController().navigate(directions) },
            retryListener = viewModel::invalidate
        )
    }

    override fun shouldHandleActivityCallbacks() = false
}
