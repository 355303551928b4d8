package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.core.a1_2
import container.ViewModelScope
import component.ViewModelRegistry

class CoreConfigViewModelFactory(val delegate: a1_2) : ViewModelProvider.Factory, ViewModelRegistry {
    override fun getDefaultExtras(): ViewModelScope {
        return ViewModelRegistry.get()
    }

    /**
     * Creation goes through the shared registry, handing it delegate; the cast to R assumes the
     * result matches modelClass.
     */
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return ViewModelRegistry.get().create(modelClass.kotlin, delegate) as R
    }
}
