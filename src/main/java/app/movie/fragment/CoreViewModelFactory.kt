package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.core.z0_2
import container.ViewModelScope
import component.ViewModelRegistry

class CoreViewModelFactory(val delegate: z0_2) : ViewModelProvider.Factory, ViewModelRegistry {
    override fun getDefaultExtras(): ViewModelScope {
        return ViewModelRegistry.get()
    }

    /**
     * Every model is built by the shared registry from delegate; the unchecked cast trusts it to
     * return an instance of modelClass.
     */
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return ViewModelRegistry.get().create(modelClass.kotlin, delegate) as R
    }
}
