/*
 * Shows a paged list of collections in Compose, driven by a CollectionListViewModel that is built
 * from the navigation arguments and kept in the current back stack entry's ViewModelStore.
 * renderContent passes the view model's pagingFlow and its reload function to
 * CollectionPagerContent, together with a ConfigureAction that is kept across recompositions.
 * onResume sets the action bar title from the same arguments.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.collections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import app.collections.CollectionPagerContent
import app.fragments.compose.BaseComposeFragment
import app.viewmodel.CollectionListViewModel
import collectionlist.ArgsViewModelFactory
import collectionlist.CollectionListFragmentArgs
import collectionlist.ConfigureAction
import com.cytavio.kinoriumapp.MainActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CollectionListFragment : BaseComposeFragment() {

    private val navArgs: CollectionListFragmentArgs by navArgs()

    // Scoped to the current back stack entry; the key keeps one instance per set of parameters
    private val viewModel: CollectionListViewModel by lazy {
        val parameters = { parametersOf(navArgs) }
        // The !! requires that a back stack entry exists when viewModel is first read. The
        // instance then lives in that entry's store rather than in the fragment's.
        val viewModelStore = findNavController().currentBackStackEntry!!.viewModelStore
        val provider = ViewModelProvider.create(viewModelStore, ArgsViewModelFactory(parameters), CreationExtras.Empty)
        // parametersOf(navArgs) holds a single value, so the key is
        // "app.viewmodel.CollectionListViewModel:" followed by navArgs.toString(). Arguments that
        // differ give different keys and therefore separate view model instances in the same
        // store.
        val key: String? = CollectionListViewModel::class.java.name + ":" +
            parameters().values.joinToString("-") { it.toString() }
        if (key != null) {
            provider[key, CollectionListViewModel::class]
        } else {
            provider[CollectionListViewModel::class]
        }
    }

    override fun shouldHandleActivityCallbacks(): Boolean = false

    @Composable
    override fun renderContent() {
        viewModel.run {
            CollectionPagerContent(
                pagingFlow,
                remember(this@CollectionListFragment) { ConfigureAction(0, this@CollectionListFragment) },
                ::reload
            )
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.supportActionBar?.title = if (navArgs.movieId > 0) {
            navArgs.movieTitle
        } else {
            navArgs.collectionList.name
        }
    }

    private val userManager: UserManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
}
